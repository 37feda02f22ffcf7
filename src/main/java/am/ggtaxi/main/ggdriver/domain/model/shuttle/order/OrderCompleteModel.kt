/*
 * Serializable wrapper for one optional integer that decodes as null when absent.
 */
package am.ggtaxi.main.ggdriver.domain.model.shuttle.order

import kotlinx.serialization.Serializable

@Serializable
data class OrderCompleteModel(val data: Int? = null)

/*
 * Serializable wrapper for a ServerPriceModel; the "order" field has no default, so decoding fails
 * when it is missing.
 */
package am.ggtaxi.main.ggdriver.domain.model.counter

import kotlinx.serialization.Serializable

@Serializable
data class ServerCounterModel(
    val order: ServerPriceModel
)

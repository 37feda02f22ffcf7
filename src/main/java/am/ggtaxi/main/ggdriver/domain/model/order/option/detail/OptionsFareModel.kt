/*
 * Holds optional min and base fare amounts, null when absent, serializable by kotlinx and Java
 * serialization.
 */
package am.ggtaxi.main.ggdriver.domain.model.order.option.detail

import kotlinx.serialization.Serializable

@Serializable
data class OptionsFareModel(
    val min: Double? = null,
    val base: Double? = null,
) : java.io.Serializable

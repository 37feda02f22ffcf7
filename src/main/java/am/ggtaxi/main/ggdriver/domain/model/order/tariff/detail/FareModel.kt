/*
 * Holds optional minimum and base fares, serializable by kotlinx and Java.
 */
package am.ggtaxi.main.ggdriver.domain.model.order.tariff.detail

import kotlinx.serialization.Serializable

@Serializable
data class FareModel(
    val min: Double? = null,
    val base: Double? = null
) : java.io.Serializable

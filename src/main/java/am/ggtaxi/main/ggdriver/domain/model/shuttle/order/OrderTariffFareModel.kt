/*
 * Holds an optional base fare, serializable through both kotlinx.serialization and
 * java.io.Serializable.
 */
package am.ggtaxi.main.ggdriver.domain.model.shuttle.order

import kotlinx.serialization.Serializable

@Serializable
data class OrderTariffFareModel(
    val base: Int? = null
): java.io.Serializable

/*
 * Holds one tariff's pricing values, decodable by kotlinx.serialization and also
 * Java-serializable.
 */
package am.ggtaxi.main.ggdriver.domain.model.order.tariff

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so input that lacks any key still decodes instead of failing.
 */
@Serializable
data class TariffModel(
    val id: Int? = null,
    val type: String? = null,
    val minKM: Double? = null,
    val minPrice: Double? = null,
    val perKM: Double? = null,
    val currency: String? = null,
    val waitTimeIteration: Double? = null,
    val waitTimeIterationFare: Double? = null,
    val freeWaitTime: Double? = null
) : java.io.Serializable

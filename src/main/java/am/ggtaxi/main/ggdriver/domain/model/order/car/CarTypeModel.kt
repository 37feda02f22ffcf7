package am.ggtaxi.main.ggdriver.domain.model.order.car

import kotlinx.serialization.Serializable

/**
 * Both fields default to null; java.io.Serializable because SimpleOrderModel travels in Bundles.
 */
@Serializable
data class CarTypeModel(
    val id: Int? = null,
    val type: String? = null
) : java.io.Serializable

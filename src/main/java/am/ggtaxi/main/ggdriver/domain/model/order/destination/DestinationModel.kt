package am.ggtaxi.main.ggdriver.domain.model.order.destination

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null; java.io.Serializable because SimpleOrderModel travels in Bundles.
 */
@Serializable
data class DestinationModel(
    val lat: Double? = null,
    val lng: Double? = null,
    val address: String? = null
) : java.io.Serializable

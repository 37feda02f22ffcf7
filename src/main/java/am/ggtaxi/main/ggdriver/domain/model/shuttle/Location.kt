package am.ggtaxi.main.ggdriver.domain.model.shuttle

import kotlinx.serialization.Serializable

/**
 * java.io.Serializable because OrderAddressModel, which holds it, travels in Bundles.
 */
@Serializable
data class Location(
    val lat: Double? = null,
    val lng: Double? = null
) : java.io.Serializable

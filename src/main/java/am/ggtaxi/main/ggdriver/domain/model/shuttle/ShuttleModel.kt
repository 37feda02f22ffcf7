/*
 * Holds one shuttle's details; the price and dispatch time stay strings.
 */
package am.ggtaxi.main.ggdriver.domain.model.shuttle

import kotlinx.serialization.Serializable

/**
 * Each property defaults to null, so decoding tolerates missing fields.
 */
@Serializable
data class ShuttleModel(
    val shuttleId: Int? = null,
    val shuttleName: ShuttleDestination? = null,
    val seatsCount: Int? = null,
    val dispatchTime: String? = null,
    val coordinates: ShuttleCoordinates? = null,
    val routeCoordinates: List<Location>? = null,
    val totalPrice: String? = null
)

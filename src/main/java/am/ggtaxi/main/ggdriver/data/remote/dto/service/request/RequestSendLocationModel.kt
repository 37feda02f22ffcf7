/*
 * Serializable request body carrying one location sample, with every value, coordinates and time
 * included, sent as a string.
 */
package am.ggtaxi.main.ggdriver.data.remote.dto.service.request

import kotlinx.serialization.Serializable

@Serializable
data class RequestSendLocationModel(
    private val lat: String,
    private val lng: String,
    private val speed: String,
    private val accuracy: String,
    private val datetime: String,
    private val direction: String,
)

package am.ggtaxi.main.ggdriver.domain.model.counter

import kotlinx.serialization.Serializable

/**
 * Both fields default to null, so absent keys still decode.
 */
@Serializable
data class ServerFareModel(
    var amount: Double? = null,
    var currency: String? = null
)

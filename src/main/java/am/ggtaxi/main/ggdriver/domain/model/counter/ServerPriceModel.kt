/*
 * Serializable price data: distance, time, wait time and fare, each optional.
 */
package am.ggtaxi.main.ggdriver.domain.model.counter

import kotlinx.serialization.Serializable

/**
 * Null defaults let decoding skip missing keys.
 */
@Serializable
data class ServerPriceModel(
    var distanceData: ServerDistanceModel? = null,
    var time: Int? = null,
    var waitTime: Int? = null,
    var fareData: ServerFareModel? = null
)

/*
 * Holds an order's completion data (position, distance, time, waiting and fares) as one
 * kotlinx-serializable record.
 */
package am.ggtaxi.main.ggdriver.data.remote.dto.counter.request

import kotlinx.serialization.Serializable

/**
 * By default, property names serve as the encoded keys.
 */
@Serializable
data class RequestCompleteSimpleOrderModel(
    val orderId: String,
    val lat: Double,
    val lng: Double,
    val distance: String,
    val distanceFare: String,
    val time: Int,
    val timeFare: Double,
    val waitTime: Int,
    val paidTimeFare: String,
    val isSeconds: Boolean,
)

/*
 * Pairs a state id with a numeric order id for kotlinx serialization.
 */
package am.ggtaxi.main.ggdriver.data.remote.dto.counter.request

import kotlinx.serialization.Serializable

@Serializable
data class RequestServerCounterWaitModel(
    val stateId: Int,
    val orderId: Int
)

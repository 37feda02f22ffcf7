/*
 * Serializable request body pairing an upid with an amount, both sent as strings.
 */
package am.ggtaxi.main.ggdriver.data.remote.dto.balance.request

import kotlinx.serialization.Serializable

@Serializable
data class RequestCardToPupAmount(
    val upid: String,
    val amount: String
)

/*
 * Serializable balance with payments; missing fields default to zero and an empty list.
 */
package am.ggtaxi.main.ggdriver.domain.model.balance.response.balance

import kotlinx.serialization.Serializable

@Serializable
data class BalanceModel(
    var balance: Double = 0.0,
    var payments: List<PaymentModel> = listOf()
)

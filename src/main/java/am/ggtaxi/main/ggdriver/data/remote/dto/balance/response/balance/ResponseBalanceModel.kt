/*
 * Decodes the balance response and turns it into the domain BalanceModel. The balance passes
 * through unchanged, payments with a null amount are dropped, and each remaining payment is
 * converted by its own mapToDomainModel.
 */
package am.ggtaxi.main.ggdriver.data.remote.dto.balance.response.balance

import am.ggtaxi.main.ggdriver.data.remote.util.DomainMapper
import am.ggtaxi.main.ggdriver.domain.model.balance.response.balance.BalanceModel
import kotlinx.serialization.Serializable

/**
 * The default values let a response that omits balance or payments still decode, giving 0.0 or an
 * empty list.
 */
@Serializable
data class ResponseBalanceModel(
    private var balance: Double = 0.0,
    private var payments: List<ResponsePaymentModel> = listOf()
) : DomainMapper<BalanceModel> {
    override fun mapToDomainModel(): BalanceModel {
        return BalanceModel(
            balance = balance,
            payments = getValidPayments().map { it.mapToDomainModel() }
        )
    }

    /**
     * Keeps only the payments that have an amount.
     */
    private fun getValidPayments(): List<ResponsePaymentModel> {
        return payments.filter {
            it.amount != null
        }
    }
}

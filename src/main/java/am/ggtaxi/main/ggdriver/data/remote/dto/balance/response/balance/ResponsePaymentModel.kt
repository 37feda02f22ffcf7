/*
 * Carries one payment entry from the balance response and copies its fields unchanged into the
 * domain PaymentModel.
 */
package am.ggtaxi.main.ggdriver.data.remote.dto.balance.response.balance

import am.ggtaxi.main.ggdriver.data.remote.util.DomainMapper
import am.ggtaxi.main.ggdriver.domain.model.balance.response.balance.PaymentModel
import kotlinx.serialization.Serializable

/**
 * Missing amount or createdDate decode as null, while source falls back to an empty string, so it
 * is never null.
 */
@Serializable
data class ResponsePaymentModel(
    var amount: Double? = null,
    val createdDate: String? = null,
    val source: String = ""
) : DomainMapper<PaymentModel> {
    override fun mapToDomainModel(): PaymentModel {
        return PaymentModel(
            amount = amount,
            createdDate = createdDate,
            source = source
        )
    }
}

/*
 * Decodes a payment status from JSON and wraps it in the domain PaymentStatusModel.
 */
package am.ggtaxi.main.ggdriver.data.remote.dto.invoice.response

import am.ggtaxi.main.ggdriver.data.remote.util.DomainMapper
import am.ggtaxi.main.ggdriver.domain.model.invoice.PaymentStatusModel
import am.ggtaxi.main.ggdriver.enums.PaymentStatus
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ResponsePaymentStatusModel(
    @SerialName("status") val paymentStatus: PaymentStatus? = null
) : DomainMapper<PaymentStatusModel> {

    override fun mapToDomainModel(): PaymentStatusModel = PaymentStatusModel(
        paymentStatus = paymentStatus
    )
}

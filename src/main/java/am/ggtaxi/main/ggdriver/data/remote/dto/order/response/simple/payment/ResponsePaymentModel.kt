/*
 * Holds deserialized payment info, with the JSON key online filling isOnline; mapping passes
 * isOnline through and converts status by constant name.
 */
package am.ggtaxi.main.ggdriver.data.remote.dto.order.response.simple.payment

import am.ggtaxi.main.ggdriver.data.remote.util.DomainMapper
import am.ggtaxi.main.ggdriver.domain.model.order.payment.PaymentModel
import am.ggtaxi.main.ggdriver.enums.PaymentStatus
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ResponsePaymentModel(
    @SerialName("online")
    var isOnline: Boolean? = null,
    var status: ResponsePaymentStatus? = null
) : DomainMapper<PaymentModel> {

    override fun mapToDomainModel(): PaymentModel {
        // A missing status becomes the name NULL, and valueOf throws IllegalArgumentException if
        // PaymentStatus lacks a constant with the same name.
        return PaymentModel(
            isOnline = isOnline,
            status = PaymentStatus.valueOf(status?.name ?: "NULL")
        )
    }
}

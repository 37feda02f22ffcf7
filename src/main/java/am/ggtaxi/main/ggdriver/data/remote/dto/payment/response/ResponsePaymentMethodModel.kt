/*
 * Decodes a payment method entry from JSON and maps it field for field into the domain
 * PaymentMethodModel.
 */
package am.ggtaxi.main.ggdriver.data.remote.dto.payment.response

import am.ggtaxi.main.ggdriver.data.remote.util.DomainMapper
import am.ggtaxi.main.ggdriver.domain.model.payment.PaymentMethodModel
import kotlinx.serialization.Serializable

/**
 * A missing id decodes as 0 and a missing name as null.
 */
@Serializable
data class ResponsePaymentMethodModel(
    private var id: Int = 0,
    private val name: String? = null
) : DomainMapper<PaymentMethodModel> {
    override fun mapToDomainModel(): PaymentMethodModel {
        return PaymentMethodModel(
            id = id,
            name = name
        )
    }
}

/*
 * Decodes a current-payment JSON response with kotlinx.serialization and copies every field
 * unchanged into the domain CurrentPayment through mapToDomainModel.
 */
package am.ggtaxi.main.ggdriver.data.remote.dto.payment.response

import am.ggtaxi.main.ggdriver.data.remote.util.DomainMapper
import am.ggtaxi.main.ggdriver.domain.model.payment.CurrentPayment
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON keys error_msg and id fill errorMsg and paymentId, and the other keys match the
 * property names; absent keys leave error false and the rest null.
 */
@Serializable
data class ResponseCurrentPayment(
    private var error: Boolean = false,
    @SerialName("error_msg")
    private val errorMsg: String? = null,
    @SerialName("id")
    private val paymentId: Int? = null,
    private val cardType: Int? = null,
    private val cardNumber: String? = null,
    private val cardName: String? = null
) : DomainMapper<CurrentPayment> {
    override fun mapToDomainModel(): CurrentPayment {
        return CurrentPayment(
            error = error,
            errorMsg = errorMsg,
            paymentId = paymentId,
            cardType = cardType,
            cardNumber = cardNumber,
            cardName = cardName
        )
    }
}

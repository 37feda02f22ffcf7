/*
 * Holds the server's reply to a payment-preparation request, decoded by kotlinx.serialization with
 * error_msg read from its snake_case key, and turns it into the domain PreparePaymentModel.
 */
package am.ggtaxi.main.ggdriver.data.remote.dto.payment.response

import am.ggtaxi.main.ggdriver.data.remote.util.DomainMapper
import am.ggtaxi.main.ggdriver.domain.model.payment.PreparePaymentModel
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ResponsePreparePaymentModel(
    private var error: Boolean = false,
    @SerialName("error_msg")
    private val errorMsg: String? = null,
    private val type: String? = null,
    private val uri: String? = null
) : DomainMapper<PreparePaymentModel> {
    override fun mapToDomainModel(): PreparePaymentModel {
        // Only the message, type and uri reach the domain model; the error flag is not passed on.
        return PreparePaymentModel(errorMsg, type, uri)
    }
}

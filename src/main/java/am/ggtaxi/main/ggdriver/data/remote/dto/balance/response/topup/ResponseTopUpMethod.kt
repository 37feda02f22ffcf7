/*
 * Deserializes one top-up payment method from a response and maps it to the domain TopUpMethod;
 * missing fields fall back to zero or null.
 */
package am.ggtaxi.main.ggdriver.data.remote.dto.balance.response.topup

import am.ggtaxi.main.ggdriver.data.remote.util.DomainMapper
import am.ggtaxi.main.ggdriver.domain.model.balance.response.topup.TopUpMethod
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ResponseTopUpMethod(
    private var paymentMethodId: Int = 0,
    private val methodTypeId: Int = 0,
    @SerialName("name") private val methodName: String? = null,
    private val infoLink: String? = null,
) : DomainMapper<TopUpMethod> {

    override fun mapToDomainModel() = TopUpMethod(
        paymentMethodId = paymentMethodId,
        methodName = methodName,
        methodTypeId = methodTypeId,
        infoLink = infoLink,
    )
}

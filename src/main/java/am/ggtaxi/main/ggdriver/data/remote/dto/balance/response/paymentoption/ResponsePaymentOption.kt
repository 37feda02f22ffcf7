/*
 * Turns one JSON payment option from a balance response into the domain PaymentOption through
 * DomainMapper.
 */
package am.ggtaxi.main.ggdriver.data.remote.dto.balance.response.paymentoption

import am.ggtaxi.main.ggdriver.data.remote.util.DomainMapper
import am.ggtaxi.main.ggdriver.domain.model.balance.response.paymentoption.PaymentOption
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Absent keys default to zero, false or null, and isDefault is read from the "default" key.
 */
@Serializable
data class ResponsePaymentOption(
    private var id: Int = 0,
    private val name: String? = null,
    @SerialName("default") private val isDefault: Boolean = false,
    private val cardName: String? = null,
    private val cardType: Int = 0,
    private val cardNumber: String? = null
) : DomainMapper<PaymentOption> {

    /**
     * Arguments are positional, so this order must match PaymentOption's constructor.
     */
    override fun mapToDomainModel(): PaymentOption {
        return PaymentOption(id, name, isDefault, cardName, cardType, cardNumber)
    }
}

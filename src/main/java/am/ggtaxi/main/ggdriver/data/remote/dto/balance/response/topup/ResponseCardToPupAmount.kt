/*
 * Deserializes the reply for a card top-up amount, which carries only an error flag and message,
 * and copies both unchanged into the domain CardToPupAmount.
 */
package am.ggtaxi.main.ggdriver.data.remote.dto.balance.response.topup

import am.ggtaxi.main.ggdriver.data.remote.util.DomainMapper
import am.ggtaxi.main.ggdriver.domain.model.balance.response.topup.CardToPupAmount
import kotlinx.serialization.SerialName

@kotlinx.serialization.Serializable
data class ResponseCardToPupAmount(
    @SerialName("error") private var error: Boolean = false,
    @SerialName("error_msg") private val errorMsg: String? = null,
): DomainMapper<CardToPupAmount> {
    /**
     * A reply with neither field maps to error false and a null errorMsg.
     */
    override fun mapToDomainModel(): CardToPupAmount {
        return CardToPupAmount(
            error = error,
            errorMsg = errorMsg,
        )
    }
}

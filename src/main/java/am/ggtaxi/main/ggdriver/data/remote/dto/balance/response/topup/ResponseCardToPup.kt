/*
 * Deserializes a card top-up reply whose three JSON fields each fall back to a default when
 * absent, then copies them unchanged into the domain CardToPup.
 */
package am.ggtaxi.main.ggdriver.data.remote.dto.balance.response.topup

import am.ggtaxi.main.ggdriver.data.remote.util.DomainMapper
import am.ggtaxi.main.ggdriver.domain.model.balance.response.topup.CardToPup
import kotlinx.serialization.SerialName

@kotlinx.serialization.Serializable
data class ResponseCardToPup(
    @SerialName("error") private var error: Boolean = false,
    @SerialName("error_msg") private val errorMsg: String? = null,
    @SerialName("is_pending") private val isPending: Boolean = false
): DomainMapper<CardToPup> {
    /**
     * Field names map one-to-one, so a reply without is_pending yields isPending false, and one
     * without error_msg yields a null errorMsg.
     */
    override fun mapToDomainModel(): CardToPup {
        return CardToPup(
            error = error,
            errorMsg = errorMsg,
            isPending = isPending
        )
    }
}

/*
 * Deserializes a cancel reason, reading its id from the JSON key reasonId, and maps it to the
 * domain CancelReasonModel.
 */
package am.ggtaxi.main.ggdriver.data.remote.dto.main.response

import am.ggtaxi.main.ggdriver.data.remote.util.DomainMapper
import am.ggtaxi.main.ggdriver.domain.model.main.CancelReasonModel
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ResponseCancelReasonModel(
    @SerialName("reasonId")
    val id: Int? = null,
    val reason: String? = null
) : DomainMapper<CancelReasonModel> {
    /**
     * Copies both fields as they are, so a key missing from the JSON stays null in the domain
     * model.
     */
    override fun mapToDomainModel(): CancelReasonModel {
        return CancelReasonModel(
            id = id,
            reason = reason
        )
    }
}

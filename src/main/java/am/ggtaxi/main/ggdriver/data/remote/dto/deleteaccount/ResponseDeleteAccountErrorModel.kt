/*
 * Deserializes the "error" object of a delete-account error response and builds the domain
 * DeleteAccountErrorModel from it, using the nested code model's own mapping.
 */
package am.ggtaxi.main.ggdriver.data.remote.dto.deleteaccount

import am.ggtaxi.main.ggdriver.data.remote.util.DomainMapper
import am.ggtaxi.main.ggdriver.domain.model.deleteaccount.DeleteAccountErrorModel
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ResponseDeleteAccountErrorModel(
    @SerialName("error") val codeModel: ResponseDeleteAccountErrorCodeModel? = null
) : DomainMapper<DeleteAccountErrorModel> {
    override fun mapToDomainModel(): DeleteAccountErrorModel {
        // A missing or null "error" object gives a domain model with a null code model instead of
        // failing.
        return DeleteAccountErrorModel(
            codeModel?.mapToDomainModel()
        )
    }
}

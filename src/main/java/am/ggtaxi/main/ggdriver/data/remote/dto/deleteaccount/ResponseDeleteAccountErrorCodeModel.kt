/*
 * Deserializes the "code" field of a delete-account error response into a nullable
 * DeleteAccountErrorStatus and turns it into the domain DeleteAccountErrorCodeModel.
 */
package am.ggtaxi.main.ggdriver.data.remote.dto.deleteaccount

import am.ggtaxi.main.ggdriver.data.remote.util.DomainMapper
import am.ggtaxi.main.ggdriver.domain.model.deleteaccount.DeleteAccountErrorCodeModel
import am.ggtaxi.main.ggdriver.enums.DeleteAccountErrorStatus
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ResponseDeleteAccountErrorCodeModel(
    @SerialName("code") val status: DeleteAccountErrorStatus? = null
) : DomainMapper<DeleteAccountErrorCodeModel> {
    /**
     * Passes the status through unchanged, so a response with a null or missing "code" yields a
     * domain model holding null.
     */
    override fun mapToDomainModel(): DeleteAccountErrorCodeModel {
        return DeleteAccountErrorCodeModel(
            status
        )
    }
}

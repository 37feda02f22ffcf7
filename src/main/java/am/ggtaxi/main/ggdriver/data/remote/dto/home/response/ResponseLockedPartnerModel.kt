/*
 * Deserializes a partner lock payload, where JSON keys ttl, frozen and message fill renamed fields
 * that default to null when absent, then converts it to LockedPartnerModel.
 */
package am.ggtaxi.main.ggdriver.data.remote.dto.home.response

import am.ggtaxi.main.ggdriver.data.remote.dto.general.ResponseDisplayName
import am.ggtaxi.main.ggdriver.data.remote.util.DomainMapper
import am.ggtaxi.main.ggdriver.domain.model.home.LockedPartnerModel
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ResponseLockedPartnerModel(
    @SerialName("ttl")
    val seconds: Int? = null,

    @SerialName("frozen")
    val isLocked: Boolean? = null,
    @SerialName("message")
    val msg: ResponseDisplayName? = null
) : DomainMapper<LockedPartnerModel> {
    override fun mapToDomainModel(): LockedPartnerModel {
        // seconds and isLocked pass through unchanged; message is mapped only when present, so a
        // missing one yields a null msg.
        return LockedPartnerModel(
            seconds = seconds,
            isLocked = isLocked,
            msg = msg?.mapToDomainModel()
        )
    }
}

/*
 * Holds a maintenance response parsed from the "Message" and "Retry-After" JSON keys and maps it
 * to the domain MaintenanceModel.
 */
package am.ggtaxi.main.ggdriver.data.remote.dto.maintenance

import am.ggtaxi.main.ggdriver.data.remote.util.DomainMapper
import am.ggtaxi.main.ggdriver.domain.model.maintenance.MaintenanceModel
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ResponseMaintenanceModel(
    @SerialName("Message") private var mMessage: String? = null,
    @SerialName("Retry-After") private val mRetryAfter: Long? = null,
) : DomainMapper<MaintenanceModel> {
    /**
     * Missing fields default to an empty message and a retryAfter of 0.
     */
    override fun mapToDomainModel() = MaintenanceModel(
        message = mMessage.orEmpty(),
        retryAfter = mRetryAfter ?: 0L
    )
}

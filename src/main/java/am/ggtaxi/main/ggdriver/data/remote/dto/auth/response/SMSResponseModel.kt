/*
 * Serializable SMS response whose nullable hash and count are copied unchanged into the domain
 * SmsRequest by mapToDomainModel.
 */
package am.ggtaxi.main.ggdriver.data.remote.dto.auth.response

import am.ggtaxi.main.ggdriver.data.remote.util.DomainMapper
import am.ggtaxi.main.ggdriver.domain.model.login.SmsRequest
import kotlinx.serialization.Serializable

@Serializable
data class SMSResponseModel(
    val hash: String?,
    val count: Int?
) : DomainMapper<SmsRequest> {
    /**
     * Nulls pass straight through, so SmsRequest must accept a missing hash or count; no defaults
     * are applied here.
     */
    override fun mapToDomainModel(): SmsRequest {
        return SmsRequest(
            hash = hash,
            count = count
        )
    }
}

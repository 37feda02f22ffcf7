/*
 * Decodes a partner info object of six optional string fields with kotlinx.serialization and
 * converts it to the domain PartnerInfo by handing the fields over unchanged.
 */
package am.ggtaxi.main.ggdriver.data.remote.dto.home.response

import am.ggtaxi.main.ggdriver.data.remote.util.DomainMapper
import am.ggtaxi.main.ggdriver.domain.model.home.PartnerInfo
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ResponsePartnerInfo(
    @SerialName("transactions") private var mCurrentBalance: String? = null,
    @SerialName("ratings") private val mPartnerRating: String? = null,
    @SerialName("types") private val mTypes: String? = null,
    @SerialName("stats") private val mStats: String? = null,
    @SerialName("payments") private val mPayments: String? = null,
    @SerialName("shuttle") private val mShuttle: String? = null
) : DomainMapper<PartnerInfo> {
    override fun mapToDomainModel(): PartnerInfo {
        // Arguments are positional and all String?, so a wrong order still compiles but mixes
        // values; absent keys arrive as null.
        return PartnerInfo(mCurrentBalance, mPartnerRating, mTypes, mStats, mPayments, mShuttle)
    }
}

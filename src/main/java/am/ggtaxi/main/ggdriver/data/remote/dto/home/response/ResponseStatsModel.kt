/*
 * Decodes a stats entry holding a url and an expiration date, both optional, and maps it to the
 * domain StatsModel.
 */
package am.ggtaxi.main.ggdriver.data.remote.dto.home.response

import am.ggtaxi.main.ggdriver.data.remote.util.DomainMapper
import am.ggtaxi.main.ggdriver.domain.model.home.StatsModel
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ResponseStatsModel(
    @SerialName("url") val url: String? = null,
    @SerialName("expirationDate") val date: String? = null
) : DomainMapper<StatsModel> {
    override fun mapToDomainModel(): StatsModel {
        // The JSON key expirationDate arrives as date; nulls pass through.
        return StatsModel(url, date)
    }
}

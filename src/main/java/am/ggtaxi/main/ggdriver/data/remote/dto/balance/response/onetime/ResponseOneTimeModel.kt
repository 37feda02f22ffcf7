/*
 * Reads a one-time balance response, taking redirectUrl from the JSON "redirect" key, and maps it
 * to the domain OneTimeModel.
 */
package am.ggtaxi.main.ggdriver.data.remote.dto.balance.response.onetime

import am.ggtaxi.main.ggdriver.data.remote.util.DomainMapper
import am.ggtaxi.main.ggdriver.domain.model.balance.response.onetime.OneTimeModel
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ResponseOneTimeModel(
    @SerialName("redirect") private val redirectUrl: String? = null
) : DomainMapper<OneTimeModel> {

    /**
     * If the redirect key is missing, redirectUrl stays null in OneTimeModel.
     */
    override fun mapToDomainModel(): OneTimeModel {
        return OneTimeModel(
            redirectUrl = redirectUrl
        )
    }
}

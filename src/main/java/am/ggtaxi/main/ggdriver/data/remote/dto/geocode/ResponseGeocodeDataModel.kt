/*
 * Holds one decoded geocode place and copies its description and id unchanged into a
 * GeocodeDataModel; kotlinx.serialization reads the id from the place_id key.
 */
package am.ggtaxi.main.ggdriver.data.remote.dto.geocode

import am.ggtaxi.main.ggdriver.data.remote.util.DomainMapper
import am.ggtaxi.main.ggdriver.domain.model.geocode.GeocodeDataModel
import com.google.gson.annotations.Expose
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ResponseGeocodeDataModel(
    @Expose
    private val description : String? = null,
    @Expose
    @SerialName("place_id")
    private val placeId : String? = null
) : DomainMapper<GeocodeDataModel> {

    override fun mapToDomainModel(): GeocodeDataModel {
        // Either field may be null when the response omits it, because both default to null and
        // nothing is checked here.
        return GeocodeDataModel(
            description = description,
            placeId = placeId
        )
    }
}

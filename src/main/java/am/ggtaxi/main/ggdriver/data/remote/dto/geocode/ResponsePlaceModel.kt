/*
 * Holds a latitude and longitude pair from a geocode response and turns it into the domain
 * PlaceModel through mapToDomainModel, copying both coordinates unchanged.
 */
package am.ggtaxi.main.ggdriver.data.remote.dto.geocode

import am.ggtaxi.main.ggdriver.data.remote.util.DomainMapper
import am.ggtaxi.main.ggdriver.domain.model.geocode.PlaceModel
import com.google.gson.annotations.Expose
import kotlinx.serialization.Serializable

@Serializable
data class ResponsePlaceModel(
    @Expose
    private val lat: Double = 0.0,
    @Expose
    private val lng: Double = 0.0
): DomainMapper<PlaceModel> {
    override fun mapToDomainModel() = PlaceModel(
        lat = lat,
        lng = lng
    )
}

/*
 * Wraps an optional place from a geocode response and maps it to the domain PlacesModel by handing
 * off to ResponsePlaceModel's own mapper.
 */
package am.ggtaxi.main.ggdriver.data.remote.dto.geocode

import am.ggtaxi.main.ggdriver.data.remote.util.DomainMapper
import am.ggtaxi.main.ggdriver.domain.model.geocode.PlacesModel
import com.google.gson.annotations.Expose
import kotlinx.serialization.Serializable

@Serializable
data class ResponsePlacesModel(
    @Expose
    private val places: ResponsePlaceModel? = null
): DomainMapper<PlacesModel> {
    /**
     * A null place stays null through the safe call.
     */
    override fun mapToDomainModel() = PlacesModel(
        places = places?.mapToDomainModel()
    )
}

/*
 * Holds a decoded geocode response and converts it to a GeocodeBaseModel, mapping each place
 * through ResponseGeocodeDataModel's own mapper.
 */
package am.ggtaxi.main.ggdriver.data.remote.dto.geocode

import am.ggtaxi.main.ggdriver.data.remote.util.DomainMapper
import am.ggtaxi.main.ggdriver.domain.model.geocode.GeocodeBaseModel
import com.google.gson.annotations.Expose
import kotlinx.serialization.Serializable

@Serializable
data class ResponseGeocodeBaseModel(
    @Expose
    private val places : List<ResponseGeocodeDataModel>? = null
) : DomainMapper<GeocodeBaseModel> {

    override fun mapToDomainModel(): GeocodeBaseModel {

        // An absent places list stays null in the domain model instead of becoming empty.
        return GeocodeBaseModel(
            places = places?.map { it.mapToDomainModel() }
        )
    }
}

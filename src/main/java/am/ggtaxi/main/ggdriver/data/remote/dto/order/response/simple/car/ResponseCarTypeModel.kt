/*
 * Decodes a car type from JSON via kotlinx.serialization and converts it into the domain
 * CarTypeModel.
 */
package am.ggtaxi.main.ggdriver.data.remote.dto.order.response.simple.car

import am.ggtaxi.main.ggdriver.data.remote.util.DomainMapper
import am.ggtaxi.main.ggdriver.domain.model.order.car.CarTypeModel
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ResponseCarTypeModel(
    @SerialName("typeId") val id: Int? = null,
    @SerialName("description") val type: String? = null
) : DomainMapper<CarTypeModel> {
    /**
     * Copies both values unchanged, so a typeId or description key missing from the JSON reaches
     * the domain model as null.
     */
    override fun mapToDomainModel(): CarTypeModel {
        return CarTypeModel(
            id = id,
            type = type
        )
    }
}

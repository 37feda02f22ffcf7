/*
 * Decodes a car JSON object and maps it to the domain CarModel, nesting the manufacturer's own
 * mapping; "number" and "color" land in renamed properties, while "nameId" keeps its key.
 */
package am.ggtaxi.main.ggdriver.data.remote.dto.order.response.simple.car

import am.ggtaxi.main.ggdriver.data.remote.util.DomainMapper
import am.ggtaxi.main.ggdriver.domain.model.order.car.CarModel
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ResponseCarModel(
    @SerialName(value = "number")
    val carNumber: String? = null,

    @SerialName(value = "color")
    val carColor: String? = null,

    val nameId: Int? = null,

    val manufacturer: ResponseCarManufacturerModel? = null
) : DomainMapper<CarModel> {

    /**
     * Absent keys decode to null, and a null manufacturer stays null rather than being mapped.
     */
    override fun mapToDomainModel(): CarModel {
        return CarModel(
            carNumber = carNumber,
            carColor = carColor,
            nameId = nameId,
            manufacturer = manufacturer?.mapToDomainModel()
        )
    }
}

/*
 * Decodes a car manufacturer JSON object, whose "name" key fills carModel, and converts it to the
 * domain CarManufacturerModel.
 */
package am.ggtaxi.main.ggdriver.data.remote.dto.order.response.simple.car

import am.ggtaxi.main.ggdriver.data.remote.util.DomainMapper
import am.ggtaxi.main.ggdriver.domain.model.order.car.CarManufacturerModel
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ResponseCarManufacturerModel(
    @SerialName(value = "name")
    val carModel: String? = null
) : DomainMapper<CarManufacturerModel> {

    /**
     * carModel is passed through unchanged, so a missing "name" key stays null.
     */
    override fun mapToDomainModel(): CarManufacturerModel {
        return CarManufacturerModel(carModel = carModel)
    }
}

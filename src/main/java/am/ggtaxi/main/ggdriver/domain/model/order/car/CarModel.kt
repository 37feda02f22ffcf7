/*
 * Groups a car's number, color, numeric name id and nested manufacturer. Every field is nullable
 * and defaults to null, so missing JSON keys decode without error.
 */
package am.ggtaxi.main.ggdriver.domain.model.order.car

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CarModel(
    @SerialName("carNumber")
    val carNumber: String? = null,
    @SerialName("carColor")
    val carColor: String? = null,
    @SerialName("nameId")
    val nameId: Int? = null,
    @SerialName("manufacturer")
    val manufacturer: CarManufacturerModel? = null
) : java.io.Serializable

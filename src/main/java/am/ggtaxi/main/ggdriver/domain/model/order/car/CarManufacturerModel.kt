/*
 * Holds an optional car model name; a missing "carModel" JSON key decodes to null.
 */
package am.ggtaxi.main.ggdriver.domain.model.order.car

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CarManufacturerModel(
    @SerialName("carModel")
    val carModel: String? = null
): java.io.Serializable

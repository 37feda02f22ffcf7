/*
 * Holds an order address decoded by kotlinx.serialization from a remote response and turns it into
 * the domain OrderAddressModel.
 */
package am.ggtaxi.main.ggdriver.data.remote.dto.order.response.simple.address

import am.ggtaxi.main.ggdriver.data.remote.dto.general.ResponseLocation
import am.ggtaxi.main.ggdriver.data.remote.util.DomainMapper
import am.ggtaxi.main.ggdriver.domain.model.order.address.OrderAddressModel
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so a payload that omits any key still decodes.
 */
@Serializable
data class ResponseOrderAddressModel(
    val location: ResponseLocation? = null,

    val address: String? = null,

    val apartment: String? = null,

    val entrance: String? = null,

    val floor: String? = null,

    val mobile: String? = null,

    val note: String? = null,

    val type: String? = null,
) : DomainMapper<OrderAddressModel> {

    /**
     * Only location is mapped through its own mapToDomainModel, and a null location stays null;
     * the string fields pass through unchanged.
     */
    override fun mapToDomainModel(): OrderAddressModel {
        return OrderAddressModel(
            location = this.location?.mapToDomainModel(),
            address = address,
            apartment = apartment,
            entrance = entrance,
            floor = floor,
            mobile = mobile,
            note = note,
            type = type
        )
    }
}

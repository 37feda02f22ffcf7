/*
 * Deserializes pick-up distance and time from a remote response with kotlinx.serialization and
 * maps them to the domain PickUpDetailsModel.
 */
package am.ggtaxi.main.ggdriver.data.remote.dto.order.response.simple.pickup

import am.ggtaxi.main.ggdriver.data.remote.util.DomainMapper
import am.ggtaxi.main.ggdriver.domain.model.order.pickup.PickUpDetailsModel
import kotlinx.serialization.Serializable

@Serializable
data class ResponsePickUpDetailsModel(
    val distance: Double?,
    val time: Int?
) : DomainMapper<PickUpDetailsModel> {
    override fun mapToDomainModel(): PickUpDetailsModel {
        // Arguments are positional, so their order must match the domain constructor's; null
        // values pass through unchanged.
        return PickUpDetailsModel(
            distance,
            time
        )
    }
}

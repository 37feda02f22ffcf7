/*
 * Decodes a serialized tariff base fare and maps it onto the domain OrderTariffFareModel through
 * DomainMapper.
 */
package am.ggtaxi.main.ggdriver.data.remote.dto.shuttle.order.response

import am.ggtaxi.main.ggdriver.data.remote.util.DomainMapper
import am.ggtaxi.main.ggdriver.domain.model.shuttle.order.OrderTariffFareModel
import kotlinx.serialization.Serializable

@Serializable
data class ResponseOrderTariffFareModel(
    private val base: Int? = null
): DomainMapper<OrderTariffFareModel> {
    /**
     * A base absent from the payload stays null and is passed through unchanged.
     */
    override fun mapToDomainModel(): OrderTariffFareModel {
        return OrderTariffFareModel(
            base = base
        )
    }
}

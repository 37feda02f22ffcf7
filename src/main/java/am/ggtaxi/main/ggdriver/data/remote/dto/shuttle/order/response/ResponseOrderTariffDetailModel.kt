/*
 * Decodes the tariff details of a shuttle order and converts them to the domain model. The nested
 * fare and counter objects are handed to their own mappers, while name and currency are copied
 * unchanged.
 */
package am.ggtaxi.main.ggdriver.data.remote.dto.shuttle.order.response

import am.ggtaxi.main.ggdriver.data.remote.util.DomainMapper
import am.ggtaxi.main.ggdriver.domain.model.shuttle.order.OrderTariffDetailModel
import kotlinx.serialization.Serializable

@Serializable
data class ResponseOrderTariffDetailModel(
    val fare: ResponseOrderTariffFareModel? = null,
    val name: String? = null,
    val currency: String? = null,
    val counter: ResponseOrderTariffCounterModel? = null,
) : DomainMapper<OrderTariffDetailModel> {

    /**
     * A missing fare or counter stays null in the domain model, because the safe call skips the
     * nested mapper instead of building an empty object.
     */
    override fun mapToDomainModel(): OrderTariffDetailModel {
        return OrderTariffDetailModel(
            fare = fare?.mapToDomainModel(),
            name = name,
            currency = currency,
            counter = counter?.mapToDomainModel(),
        )
    }

}

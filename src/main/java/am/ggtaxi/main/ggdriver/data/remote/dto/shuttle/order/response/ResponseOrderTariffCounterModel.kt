/*
 * Holds the mode and process strings of a tariff counter decoded from a shuttle order response,
 * and copies them into the domain counter model; either stays null when the payload omits it.
 */
package am.ggtaxi.main.ggdriver.data.remote.dto.shuttle.order.response

import am.ggtaxi.main.ggdriver.data.remote.util.DomainMapper
import am.ggtaxi.main.ggdriver.domain.model.shuttle.order.OrderTariffCounterModel
import kotlinx.serialization.Serializable

@Serializable
data class ResponseOrderTariffCounterModel(
    private val mode: String? = null,
    private var process: String? = null,
) : DomainMapper<OrderTariffCounterModel> {

    /**
     * Both fields pass through unchanged, nulls included, so no default is substituted here.
     */
    override fun mapToDomainModel(): OrderTariffCounterModel {
        return OrderTariffCounterModel(
            mode = mode,
            process = process,
        )
    }

}

package am.ggtaxi.main.ggdriver.data.remote.dto.shuttle.order.response

import am.ggtaxi.main.ggdriver.data.remote.util.DomainMapper
import am.ggtaxi.main.ggdriver.domain.model.shuttle.order.OrderCompleteModel
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ResponseOrderCompleteModel(
    @SerialName("data") private val data: Int? = null
) : DomainMapper<OrderCompleteModel> {
    /**
     * The bare "data" integer (the order id) is passed on; a missing key leaves data null instead
     * of failing to decode.
     */
    override fun mapToDomainModel(): OrderCompleteModel {
        return OrderCompleteModel(
            data = data
        )
    }
}

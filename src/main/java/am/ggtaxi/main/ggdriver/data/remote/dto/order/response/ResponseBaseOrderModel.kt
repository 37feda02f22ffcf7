/*
 * Holds an order response that may carry a simple order, a shuttle order and extra order ids, and
 * maps it to a BaseOrderModel.
 */
package am.ggtaxi.main.ggdriver.data.remote.dto.order.response

import am.ggtaxi.main.ggdriver.data.remote.dto.order.response.simple.ResponseSimpleOrderModel
import am.ggtaxi.main.ggdriver.data.remote.dto.shuttle.order.response.ResponseShuttleOrderModel
import am.ggtaxi.main.ggdriver.data.remote.util.DomainMapper
import am.ggtaxi.main.ggdriver.domain.model.order.BaseOrderModel
import am.ggtaxi.main.ggdriver.domain.model.order.ExtraOrdersModel
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ResponseBaseOrderModel(
    @SerialName("order")
    val orderData: ResponseSimpleOrderModel? = null,

    @SerialName("shuttle")
    val shuttleOrderData: ResponseShuttleOrderModel? = null,

    @SerialName("extra")
    var extraOrders: List<Int>? = null,

    ) : DomainMapper<BaseOrderModel> {

    override fun mapToDomainModel(): BaseOrderModel {
        // A missing "extra" field gives an empty ExtraOrdersModel, not null.
        val extOrders = ExtraOrdersModel().also { list -> list.addAll(extraOrders.orEmpty()) }
        // The simple order and BaseOrderModel get the same ExtraOrdersModel instance. If "order"
        // is absent, the simple order is null.
        val simpleOrder = orderData?.mapToDomainModel()?.also { order -> order.extraOrders = extOrders }
        return BaseOrderModel(simpleOrder, shuttleOrderData?.mapToDomainModel(), extOrders)
    }
}

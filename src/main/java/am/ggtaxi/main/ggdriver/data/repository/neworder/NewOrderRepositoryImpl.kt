/*
 * Accepts an order on the server. The order id is wrapped in a request body and sent through
 * SimpleOrderApi, and the reply is turned into a SimpleOrderModel inside the inherited fetchData.
 */
package am.ggtaxi.main.ggdriver.data.repository.neworder

import am.ggtaxi.main.ggdriver.data.remote.api.SimpleOrderApi
import am.ggtaxi.main.ggdriver.data.remote.dto.order.request.RequestOrderStateModel
import am.ggtaxi.main.ggdriver.data.remote.util.baseResponseToDomainData
import am.ggtaxi.main.ggdriver.data.repository.BaseRepository
import am.ggtaxi.main.ggdriver.domain.model.ResultBase
import am.ggtaxi.main.ggdriver.domain.model.order.SimpleOrderModel
import am.ggtaxi.main.ggdriver.domain.repository.neworder.NewOrderRepository

class NewOrderRepositoryImpl(
    private val networkApi: SimpleOrderApi
) : BaseRepository(),
    NewOrderRepository {

    override suspend fun acceptOrder(orderId: Int): ResultBase<SimpleOrderModel> {
        // The request body is built before fetchData is entered, so only the network call and its
        // conversion run inside that block.
        val model = RequestOrderStateModel(orderId = orderId)
        return fetchData {

            // This uses the base-response conversion, as the favourite calls do, rather than the
            // plain conversion used for the maintenance reason.
            networkApi.acceptOrder(
                acceptOrderJson = model
            ).baseResponseToDomainData()
        }
    }
}

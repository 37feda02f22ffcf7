/*
 * Adapts CounterApi calls about server-side order fare counting into domain ResultBase results.
 * Each network call runs through the inherited fetchData and is converted with
 * responseToDomainData. The fare and waiting-status methods pass the order id straight to the API.
 * completeServerOrder instead gathers its figures from the OrderPriceRepository singleton and
 * stored preferences rather than from its caller.
 */
package am.ggtaxi.main.ggdriver.data.repository.counter

import am.ggtaxi.main.ggdriver.data.remote.api.CounterApi
import am.ggtaxi.main.ggdriver.data.remote.dto.counter.request.RequestCompleteSimpleOrderModel
import am.ggtaxi.main.ggdriver.data.remote.dto.counter.request.RequestServerCounterWaitModel
import am.ggtaxi.main.ggdriver.data.remote.util.responseToDomainData
import am.ggtaxi.main.ggdriver.data.repository.BaseRepository
import am.ggtaxi.main.ggdriver.domain.model.ResultBase
import am.ggtaxi.main.ggdriver.domain.model.counter.ServerCounterModel
import am.ggtaxi.main.ggdriver.domain.model.general.EmptyModel
import am.ggtaxi.main.ggdriver.domain.repository.counter.ServerCounterRepository
import am.ggtaxi.main.ggdriver.helper.SharedPreferenceHelper
import am.ggtaxi.main.ggdriver.newPartner.data.OrderPriceRepository

class ServerCounterRepositoryImpl(
    private val counterApi: CounterApi
) : BaseRepository(), ServerCounterRepository {

    override suspend fun getServerProcessingFare(orderId: Int): ResultBase<ServerCounterModel> {
        return fetchData {
            counterApi.getServerProcessingFare(orderId).responseToDomainData()
        }
    }

    override suspend fun changeWaitingStatus(status: Int, orderId: Int): ResultBase<EmptyModel> {
        // Status comes first and orderId second, matching the request model's argument order; the
        // model is built outside fetchData so only the API call runs inside it.
        val waitModel = RequestServerCounterWaitModel(status, orderId)
        return fetchData {
            counterApi.changeWaitingStatus(
                waitModel
            ).responseToDomainData()
        }
    }

    override suspend fun completeServerOrder(orderId: Int, lat: Double, lng: Double) {
        // Distance, distance fare and waiting fare come from the locally stored order, and
        // waitTime from the current price, so the values depend on what OrderPriceRepository holds
        // at the moment of the call.
        val orderModel = OrderPriceRepository.instance.getOrderDbDataModel()
        val parallel = SharedPreferenceHelper.loadIntFromPreference("parallel_time")
        val parallelFare = SharedPreferenceHelper.loadDoubleFromPreference("parallel_time_fare")
        val waitTime = OrderPriceRepository.instance.getOrderPrice().waitTime
        // The request model is built but not sent anywhere.
        RequestCompleteSimpleOrderModel(
            orderId.toString(),
            lat,
            lng,
            orderModel.distance.toString(),
            orderModel.distFare.toString(),
            parallel!!,
            parallelFare!!,
            waitTime,
            orderModel.waitFare.toString(),
            true
        )
    }

}

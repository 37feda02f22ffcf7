/*
 * Driver-side shuttle order calls. Each method packs its arguments into a request object and sends
 * it through the injected ShuttleApi. The reply is converted to a domain model inside fetchData,
 * which returns a ResultBase. The class keeps no state between calls, and one of three converters
 * is chosen per endpoint to match the shape of its reply.
 */
package am.ggtaxi.main.ggdriver.data.repository.shuttle

import am.ggtaxi.main.ggdriver.data.remote.api.ShuttleApi
import am.ggtaxi.main.ggdriver.data.remote.dto.shuttle.order.request.RequestShuttleOrderById
import am.ggtaxi.main.ggdriver.data.remote.dto.shuttle.order.request.RequestShuttleOrderComplete
import am.ggtaxi.main.ggdriver.data.remote.dto.shuttle.order.request.RequestShuttleVerifyModel
import am.ggtaxi.main.ggdriver.data.remote.util.baseResponseToDomainData
import am.ggtaxi.main.ggdriver.data.remote.util.responseToDomainData
import am.ggtaxi.main.ggdriver.data.remote.util.responseToListDomainData
import am.ggtaxi.main.ggdriver.data.repository.BaseRepository
import am.ggtaxi.main.ggdriver.domain.model.ResultBase
import am.ggtaxi.main.ggdriver.domain.model.shuttle.ShuttleModel
import am.ggtaxi.main.ggdriver.domain.model.shuttle.order.OrderCompleteModel
import am.ggtaxi.main.ggdriver.domain.model.shuttle.order.ShuttleOrderModel
import am.ggtaxi.main.ggdriver.domain.model.shuttle.order.VerifyModel
import am.ggtaxi.main.ggdriver.domain.repository.shuttle.ShuttleOrderRepository

/**
 * The only dependency is the API client, and nothing is cached here, so every result comes from a
 * fresh network call.
 */
class ShuttleOrderRepositoryImpl constructor(
    private val networkApi: ShuttleApi
) : BaseRepository(), ShuttleOrderRepository {

    override suspend fun getActiveShuttleList(): ResultBase<List<ShuttleModel>> {
        return fetchData {
            // The list endpoint uses the list converter, which gives a ResultBase wrapping a List
            // of ShuttleModel.
            networkApi.getActiveShuttlesList().responseToListDomainData()
        }
    }

    override suspend fun acceptShuttleOrder(shuttleId: Int): ResultBase<ShuttleOrderModel> {
        // Accept, waiting and processing all send the same id wrapper, keyed by shuttle id rather
        // than order id.
        val id = RequestShuttleOrderById(shuttleId)
        return fetchData {
            networkApi.acceptShuttleOrder(id).baseResponseToDomainData()
        }
    }

    override suspend fun waitingShuttle(shuttleId: Int): ResultBase<ShuttleOrderModel> {
        val id = RequestShuttleOrderById(shuttleId)
        return fetchData {
            networkApi.onWaitingShuttle(id).baseResponseToDomainData()
        }
    }

    override suspend fun shuttleVerifyCode(orderId: Int, code: String): ResultBase<VerifyModel> {
        // Verification is keyed by order id together with the code string.
        val model = RequestShuttleVerifyModel(orderId, code)
        return fetchData {
            networkApi.verifyCode(model).baseResponseToDomainData()
        }
    }

    override suspend fun processingShuttle(shuttleId: Int): ResultBase<ShuttleOrderModel> {
        val id = RequestShuttleOrderById(shuttleId)
        return fetchData {
            networkApi.onProcessingShuttle(id).baseResponseToDomainData()
        }
    }

    override suspend fun completeShuttle(
        orderId: Int,
        lat: Double,
        lng: Double
    ): ResultBase<OrderCompleteModel> {
        // The arguments go into the request in the order order id, lat, lng.
        val complete = RequestShuttleOrderComplete(
            orderId,
            lat,
            lng
        )
        return fetchData {
            // Unlike the other single-item calls, this reply goes through responseToDomainData
            // instead of baseResponseToDomainData.
            networkApi.onCompleteShuttle(complete).responseToDomainData()
        }
    }
}

/*
 * Sends the driver's order actions to SimpleOrderApi and turns each response into a domain model,
 * with every call made inside BaseRepository's fetchData so callers get a ResultBase. Most methods
 * wrap their arguments in a request model, call one endpoint, and map the reply with
 * baseResponseToDomainData, responseToDomainData or responseToListDomainData. completeOrder is the
 * one method that also reads shared state: the current order's distance, fares and wait time from
 * the OrderPriceRepository singleton, and the parallel time values from SharedPreferenceHelper.
 * Those stores must be filled before it is called. The class holds no state of its own beyond the
 * API.
 */
package am.ggtaxi.main.ggdriver.data.repository.simpleorder

import am.ggtaxi.main.ggdriver.data.remote.api.SimpleOrderApi
import am.ggtaxi.main.ggdriver.data.remote.dto.counter.request.RequestCompleteSimpleOrderModel
import am.ggtaxi.main.ggdriver.data.remote.dto.invoice.request.RequestOnlinePaymentModel
import am.ggtaxi.main.ggdriver.data.remote.dto.invoice.request.RequestRateOrder
import am.ggtaxi.main.ggdriver.data.remote.dto.main.request.RequestCancelReasonModel
import am.ggtaxi.main.ggdriver.data.remote.dto.main.request.RequestOrderShownModel
import am.ggtaxi.main.ggdriver.data.remote.dto.order.request.RequestOrderStateModel
import am.ggtaxi.main.ggdriver.data.remote.util.baseResponseToDomainData
import am.ggtaxi.main.ggdriver.data.remote.util.responseToDomainData
import am.ggtaxi.main.ggdriver.data.remote.util.responseToListDomainData
import am.ggtaxi.main.ggdriver.data.repository.BaseRepository
import am.ggtaxi.main.ggdriver.domain.model.ResultBase
import am.ggtaxi.main.ggdriver.domain.model.general.EmptyModel
import am.ggtaxi.main.ggdriver.domain.model.invoice.OrderDetailsModel
import am.ggtaxi.main.ggdriver.domain.model.main.CancelReasonModel
import am.ggtaxi.main.ggdriver.domain.model.order.BaseOrderModel
import am.ggtaxi.main.ggdriver.domain.model.order.SimpleOrderModel
import am.ggtaxi.main.ggdriver.domain.model.test.TestOrderModel
import am.ggtaxi.main.ggdriver.domain.repository.simpleorder.SimpleOrderRepository
import am.ggtaxi.main.ggdriver.helper.SharedPreferenceHelper
import am.ggtaxi.main.ggdriver.newPartner.data.OrderPriceRepository

class SimpleOrderRepositoryImpl(
    private val simpleOrderApi: SimpleOrderApi
) : BaseRepository(), SimpleOrderRepository {

    /**
     * acceptOrder, onWaiting and onProcessing build the same RequestOrderStateModel from orderId
     * and differ only in the endpoint they call.
     */
    override suspend fun acceptOrder(orderId: Int): ResultBase<SimpleOrderModel> {
        val model = RequestOrderStateModel(orderId)
        return fetchData { simpleOrderApi.acceptOrder(model).baseResponseToDomainData() }
    }

    override suspend fun onWaiting(orderId: Int): ResultBase<SimpleOrderModel> {
        val model = RequestOrderStateModel(orderId)
        return fetchData { simpleOrderApi.onWaiting(model).baseResponseToDomainData() }
    }

    override suspend fun onProcessing(orderId: Int): ResultBase<SimpleOrderModel> {
        val model = RequestOrderStateModel(orderId)
        return fetchData { simpleOrderApi.onProcessing(model).baseResponseToDomainData() }
    }

    override suspend fun completeOrder(
        orderId: Int,
        lat: Double, lng: Double
    ): ResultBase<OrderDetailsModel> {
        // Distance, distance fare and wait fare come from the stored order data, so they reflect
        // whatever OrderPriceRepository holds at the moment of completion.
        val mOrderDataModel = OrderPriceRepository.instance.getOrderDbDataModel()
        // Both preference keys must be set beforehand. The !! below throws NullPointerException
        // when either load returns null, and that happens before fetchData is entered, so the
        // exception reaches the caller instead of becoming a ResultBase.
        val parallelTime = SharedPreferenceHelper.loadIntFromPreference("parallel_time")
        val parallelFare = SharedPreferenceHelper.loadDoubleFromPreference("parallel_time_fare")
        // waitTime comes from getOrderPrice(), not from the order data model, while the matching
        // fare goes out as paidTimeFare from the order data model.
        val waitTime = OrderPriceRepository.instance.getOrderPrice().waitTime
        // Distance and fares are sent as strings, while waitTime and the parallel values keep
        // their own types. isSeconds is always true here.
        val model = RequestCompleteSimpleOrderModel(
            orderId = orderId.toString(),
            lat = lat, lng = lng,
            distance = mOrderDataModel.distance.toString(), distanceFare = mOrderDataModel.distFare.toString(),
            time = parallelTime!!, timeFare = parallelFare!!,
            waitTime = waitTime, paidTimeFare = mOrderDataModel.waitFare.toString(),
            isSeconds = true
        )
        return fetchData { simpleOrderApi.onComplete(model).baseResponseToDomainData() }
    }

    override suspend fun cancelOrder(orderId: Int): ResultBase<EmptyModel> {
        // The raw orderId goes to the API directly, with no request model, unlike the state-change
        // calls.
        return fetchData { simpleOrderApi.cancelOrder(orderId).baseResponseToDomainData() }
    }

    override suspend fun getCancelReason(
        lang: String,
        type: String
    ): ResultBase<List<CancelReasonModel>> {
        // The reply is mapped as a list, one CancelReasonModel per entry.
        return fetchData { simpleOrderApi.getCancelReason(lang, type).responseToListDomainData() }
    }

    override suspend fun submitCancelReason(
        reasonId: Int,
        orderId: String
    ): ResultBase<CancelReasonModel> {
        // orderId is a String here, while most other methods take an Int.
        val model = RequestCancelReasonModel(reasonId, orderId)
        return fetchData { simpleOrderApi.submitCancelReason(model).baseResponseToDomainData() }
    }

    override suspend fun getOrderInfo(): ResultBase<BaseOrderModel> {
        return fetchData {
            simpleOrderApi.getOrderInfo().baseResponseToDomainData()
        }
    }

    override suspend fun getTestOrderInfo(): ResultBase<TestOrderModel> {
        return fetchData {
            simpleOrderApi.getTestOrderInfo().baseResponseToDomainData()
        }
    }

    override suspend fun rateOrder(
        orderId: String,
        rate: Int,
        comment: String,
    ): ResultBase<Any?> {
        val order = RequestRateOrder(
            orderId, rate, comment
        )
        // rateOrder and onlinePaymentReceived use responseToDomainData and return
        // ResultBase<Any?>, so callers get no typed payload.
        return fetchData { simpleOrderApi.rateOrder(order).responseToDomainData() }
    }

    override suspend fun onlinePaymentReceived(orderId: Int): ResultBase<Any?> {
        val model = RequestOnlinePaymentModel(orderId)
        return fetchData {
            simpleOrderApi.postOnlinePayment(model).responseToDomainData()
        }
    }

    override suspend fun orderIsShown(orderId: Int): ResultBase<EmptyModel> {
        // The Int id is turned into a String for the request, as completeOrder does with its own
        // id.
        val model = RequestOrderShownModel(orderId.toString())
        return fetchData {
            simpleOrderApi.orderIsShown(model).baseResponseToDomainData()
        }
    }

}

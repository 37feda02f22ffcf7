/*
 * Turns driver actions on a simple order (complete, wait, start processing, cancel) into
 * repository calls and wraps each outcome in a cold flow of view states. On success it also
 * updates shared app state. Completed and cancelled orders are removed from the order cache, and
 * each success builds an order-state model. Completion posts that model to two live data holders,
 * waiting and processing post it to one, and cancellation hands it to ActionCreator. Failures
 * become error states. A few small methods read or clear preference flags or log into Intercom.
 */
package am.ggtaxi.main.ggdriver.domain.usecase.simpleorder

import am.ggtaxi.main.ggdriver.data.UserInfoNew
import am.ggtaxi.main.ggdriver.data.remote.dto.ErrorImpl
import am.ggtaxi.main.ggdriver.data.remote.util.ViewState
import am.ggtaxi.main.ggdriver.data.remote.util.Error as ErrorState
import am.ggtaxi.main.ggdriver.data.remote.util.Success as SuccessState
import am.ggtaxi.main.ggdriver.domain.interactor.simpleorder.SimpleOrderInteractor
import am.ggtaxi.main.ggdriver.domain.model.Failure
import am.ggtaxi.main.ggdriver.domain.model.Success
import am.ggtaxi.main.ggdriver.domain.model.invoice.OrderDetailsModel
import am.ggtaxi.main.ggdriver.domain.model.local.NO_ORDER
import am.ggtaxi.main.ggdriver.domain.model.local.OrderStateInfoModel
import am.ggtaxi.main.ggdriver.domain.model.order.BaseOrderModel
import am.ggtaxi.main.ggdriver.domain.model.order.SimpleOrderModel
import am.ggtaxi.main.ggdriver.domain.preference.AppPreferences
import am.ggtaxi.main.ggdriver.domain.repository.simpleorder.SimpleOrderRepository
import am.ggtaxi.main.ggdriver.enums.PartnerOrderState
import am.ggtaxi.main.ggdriver.helper.OrdersCacheHelper
import am.ggtaxi.main.ggdriver.manager.IntercomManager
import am.ggtaxi.main.ggdriver.newPartner.application.orders.simple.SimpleOrderRepository as PartnerSimpleOrderRepository
import am.ggtaxi.main.ggdriver.newPartner.service.foreground.ForegroundServiceRepository
import am.ggtaxi.main.ggdriver.newPartner.utils.getOrderType
import am.ggtaxi.main.ggdriver.utils.dispachers.ActionCreator

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class SimpleOrderUseCase(
    private val repo: SimpleOrderRepository,
    private val userInfo: UserInfoNew,
    private val intercom: IntercomManager,
    private val pref: AppPreferences
) :
    SimpleOrderInteractor {


    override fun isTestingMode(): Boolean = pref.isTesting

    override fun isOnMyWay(): Boolean = pref.isOnMyWay

    override fun disableOnMyWay() {
        pref.isOnMyWay = false
    }

    override fun openIntercom() {
        intercom.logInIntercom()
    }

    /**
     * Emits nothing when orderId is null, otherwise at most one state; the last known location is
     * read with !! twice, so a null location throws when the flow is collected.
     */
    override suspend fun completeOrder(orderData: SimpleOrderModel): Flow<ViewState<OrderDetailsModel>> = flow {

        orderData.orderId?.let { orderId ->
            val completeOrderResult =
                repo.completeOrder(
                    orderId = orderId,
                    lat = userInfo.lastKnownLocation!!.latitude,
                    lng = userInfo.lastKnownLocation!!.longitude
                )
            // The posted COMPLETED model wraps the orderData passed in, not the returned details,
            // and the order type is derived from that same input.
            if (completeOrderResult is Success) {
                val order = completeOrderResult.data
                OrdersCacheHelper.removeOrderById(orderId.toString())
                val orderStateInfoModel = OrderStateInfoModel()
                val orderBaseModel = BaseOrderModel()
                orderBaseModel.orderData = orderData
                orderStateInfoModel.baseOrderData = orderBaseModel
                orderStateInfoModel.orderState = PartnerOrderState.COMPLETED
                orderStateInfoModel.orderType = getOrderType(orderData)
                // postValue hands the value to the main thread later, so observers may see this
                // state after the collector has already received the success.
                ForegroundServiceRepository.INSTANCE.orderLiveData.postValue(orderStateInfoModel)
                PartnerSimpleOrderRepository.INSTANCE.simpleOrderStateInfo.postValue(orderStateInfoModel)
                emit(SuccessState(order))
            }
            // The cast expects the repository error to be an ErrorImpl; any other error type
            // throws ClassCastException in the collector.
            if (completeOrderResult is Failure) {
                emit(ErrorState(completeOrderResult.error as ErrorImpl<*>))
            }
        }

    }

    /**
     * A Success whose data is null emits nothing, so the collector just sees the flow complete
     * with no state.
     */
    override suspend fun waitOrder(orderId: Int): Flow<ViewState<OrderStateInfoModel>> = flow {
        val onWaitingOrderResult = repo.onWaiting(orderId = orderId)
        if (onWaitingOrderResult is Success) {
            onWaitingOrderResult.data?.let { baseOrder ->
                val orderStateInfoModel = OrderStateInfoModel(
                    PartnerOrderState.WAITING,
                    getOrderType(baseOrder),
                    BaseOrderModel(baseOrder)
                )
                // Only the foreground-service live data is updated here, and the order cache is
                // left as it is.
                ForegroundServiceRepository.INSTANCE.orderLiveData.postValue(orderStateInfoModel)
                emit(SuccessState(orderStateInfoModel))
            }
        }
        if (onWaitingOrderResult is Failure) {
            emit(ErrorState(onWaitingOrderResult.error as ErrorImpl<*>))
        }
    }

    /**
     * Same path as waitOrder, but the posted and emitted model carries the PROCESSING state.
     */
    override suspend fun processingOrder(orderId: Int): Flow<ViewState<OrderStateInfoModel>> = flow {

        val onProcessingOrderResult = repo.onProcessing(orderId = orderId)
        if (onProcessingOrderResult is Success) {
            onProcessingOrderResult.data?.let { baseOrder ->
                val orderStateInfoModel = OrderStateInfoModel(
                    PartnerOrderState.PROCESSING,
                    getOrderType(baseOrder),
                    BaseOrderModel(baseOrder)
                )
                ForegroundServiceRepository.INSTANCE.orderLiveData.postValue(orderStateInfoModel)
                emit(SuccessState(orderStateInfoModel))

            }
        }
        if (onProcessingOrderResult is Failure) {
            emit(ErrorState(onProcessingOrderResult.error as ErrorImpl<*>))
        }

    }

    override suspend fun cancelOrder(orderId: Int): Flow<ViewState<Any>> = flow {
        val cancelResult = repo.cancelOrder(orderId)
        // Uses let rather than ?.let, so a successful cancel runs this block even when data is
        // null.
        if (cancelResult is Success) {
            cancelResult.data.let {
                OrdersCacheHelper.removeOrderById(orderId.toString())
                // The model carries NO_ORDER and no order data, since no active order remains once
                // it is cancelled.
                val orderInfo = OrderStateInfoModel().apply {
                    orderState = PartnerOrderState.CANCELED_BY_PARTNER
                    orderType = NO_ORDER
                    baseOrderData = null
                }
                // Cached before the order info is fetched, which reads it to ask for the reason.
                OrdersCacheHelper.setCancelOrderId(orderId)
                ActionCreator.getOrderInfo()
                ActionCreator.newOrderInfo(orderInfo)
                // The payload is a bare Any; collectors can only tell that the cancel succeeded.
                emit(SuccessState(Any()))
            }
        }
        // A result that is neither Success nor Failure emits nothing.
        if (cancelResult is Failure)
            emit(ErrorState(cancelResult.error as ErrorImpl<*>))
    }

}

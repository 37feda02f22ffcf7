/*
 * Turns the main-screen repository calls into cold Flows of ViewState. Each network method calls
 * one repository function inside a flow builder and maps Success, Failure or InternetFailure to
 * SuccessState, ErrorState or NoConnection, sometimes writing preferences or shared caches first.
 * Nothing is requested until a collector subscribes, and every collection repeats the request.
 * getOrderInfo hands the current order to OrdersCacheHelper and several LiveData holders so other
 * screens observe it. getTestOrderOrderInfo builds a fake order from a server template, turns
 * testing mode on and publishes the order through TestOrderHelper and ActionCreator.
 */
package am.ggtaxi.main.ggdriver.domain.usecase.main

import am.ggtaxi.main.ggdriver.data.remote.dto.ErrorImpl
import am.ggtaxi.main.ggdriver.data.remote.util.NoConnection
import am.ggtaxi.main.ggdriver.data.remote.util.ViewState
import am.ggtaxi.main.ggdriver.data.remote.util.Error as ErrorState
import am.ggtaxi.main.ggdriver.data.remote.util.Success as SuccessState
import am.ggtaxi.main.ggdriver.domain.interactor.main.MainInteractor
import am.ggtaxi.main.ggdriver.domain.model.Failure
import am.ggtaxi.main.ggdriver.domain.model.InternetFailure
import am.ggtaxi.main.ggdriver.domain.model.Success
import am.ggtaxi.main.ggdriver.domain.model.general.VersionModel
import am.ggtaxi.main.ggdriver.domain.model.local.DELIVERY_ORDER
import am.ggtaxi.main.ggdriver.domain.model.local.NO_ORDER
import am.ggtaxi.main.ggdriver.domain.model.local.OrderStateInfoModel
import am.ggtaxi.main.ggdriver.domain.model.local.SHUTTLE_ORDER
import am.ggtaxi.main.ggdriver.domain.model.local.SIMPLE_ORDER
import am.ggtaxi.main.ggdriver.domain.model.main.CancelReasonModel
import am.ggtaxi.main.ggdriver.domain.model.order.BaseOrderModel
import am.ggtaxi.main.ggdriver.domain.model.test.TestOrderModel
import am.ggtaxi.main.ggdriver.domain.preference.AppPreferences
import am.ggtaxi.main.ggdriver.domain.repository.main.MainRepository
import am.ggtaxi.main.ggdriver.domain.repository.simpleorder.SimpleOrderRepository
import am.ggtaxi.main.ggdriver.enums.PartnerOrderState
import am.ggtaxi.main.ggdriver.helper.OrdersCacheHelper
import am.ggtaxi.main.ggdriver.helper.TestOrderHelper
import am.ggtaxi.main.ggdriver.manager.IntercomManager
import am.ggtaxi.main.ggdriver.newPartner.application.orders.simple.SimpleOrderRepository as SimpleOrderStateRepository
import am.ggtaxi.main.ggdriver.newPartner.utils.getDateAfterGivenMoment
import am.ggtaxi.main.ggdriver.newPartner.utils.getShuttleOrderState
import am.ggtaxi.main.ggdriver.newPartner.utils.getSimpleOrderState
import am.ggtaxi.main.ggdriver.newPartner.utils.getSimpleOrderStateVal
import am.ggtaxi.main.ggdriver.newPartner.utils.getOrderType
import am.ggtaxi.main.ggdriver.repositoryRx.ConnectionState
import am.ggtaxi.main.ggdriver.repositoryRx.DriverMainRepository
import am.ggtaxi.main.ggdriver.utils.Constants
import am.ggtaxi.main.ggdriver.utils.dispachers.ActionCreator
import am.ggtaxi.main.ggdriver.utils.extensions.getDeviceUUID

import android.app.Application
import android.os.Build

import io.intercom.android.sdk.push.IntercomPushClient

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class MainUseCase(
    private val repo: MainRepository,
    private val simpleRepo: SimpleOrderRepository,
    private val pref: AppPreferences,
    private val intercom: IntercomManager,
    private val application: Application
) : MainInteractor {

    /**
     * Created once per use case; only setDeviceInfo uses it, to register the push token with
     * Intercom.
     */
    private val intercomPushClient: IntercomPushClient = IntercomPushClient()

    override suspend fun checkVersion(): Flow<ViewState<Int?>> = flow {
        // The platform name, the SDK level as a string and a fixed client tag go to the server. On
        // success the emitted value is VersionModel.getAppVersionType(), or null when the response
        // carries no data.
        when (val base = repo.checkLastVersion(
            "Android", Build.VERSION.SDK_INT.toString(), "partner_v2"
        )) {
            is Success -> emit(SuccessState((base.data as VersionModel?)?.getAppVersionType()))
            is Failure -> emit(ErrorState(base.error as ErrorImpl<*>))
            is InternetFailure -> emit(NoConnection())
        }
    }

    override fun getConnectionStatus(): ConnectionState {
        // Reads the flag from preferences, so the value survives restarts. Here it changes only
        // after a successful changeConnectionStatus.
        return ConnectionState.byValue(pref.connectionStatus)
    }

    override fun setTestingMode(modeState: Boolean) {
        // Persisted in preferences. getTestOrderOrderInfo also switches it on before it publishes
        // a test order.
        pref.isTesting = modeState
    }

    override fun isTestingMode(): Boolean {
        return pref.isTesting
    }

    override fun openIntercom() {
        intercom.logInIntercom()
    }

    override suspend fun changeConnectionStatus(status: Boolean): Flow<ViewState<ConnectionState>> =
        flow {
            when (val base = repo.changeConnectionStatus(status)) {
                is Success -> {
                    // Preferences are written only after the server accepts the change, so a
                    // failed or offline request leaves the stored status, and getConnectionStatus,
                    // unchanged. The emitted state is then read back from the stored value.
                    pref.connectionStatus = status
                    emit(SuccessState(ConnectionState.byValue(pref.connectionStatus)))
                }
                is Failure -> {
                    emit(ErrorState(base.error as ErrorImpl<*>))
                }
                is InternetFailure -> {
                    emit(NoConnection())
                }
            }
        }

    override suspend fun getCancelReasonList(): Flow<ViewState<List<CancelReasonModel>?>> = flow {
        // The language comes from preferences, so the list follows the current app language.
        when (val base = simpleRepo.getCancelReason(pref.currentLanguageCode, "partner")) {
            is Success -> {
                // Unchecked cast: a null payload is emitted as a null list, not as an error.
                val result = base.data as List<CancelReasonModel>?
                emit(SuccessState(result))
            }
            is Failure -> {
                emit(ErrorState(base.error as ErrorImpl<*>))
            }
            is InternetFailure -> {
                emit(NoConnection())
            }
        }
    }

    override suspend fun submitCancelReason(reasonId: Int, orderId: String): Flow<ViewState<Any>> =
        flow {
            when (val base = simpleRepo.submitCancelReason(reasonId, orderId)) {
                is Success -> {
                    // -1 is the value getOrderInfo compares canceledOrderId against to decide
                    // whether an empty order response means CANCELED_BY_PARTNER. It is reset only
                    // after the server accepts the reason.
                    OrdersCacheHelper.setCancelOrderId(-1)
                    emit(SuccessState(Any()))
                }
                is Failure -> {
                    emit(ErrorState(base.error as ErrorImpl<*>))
                }
                is InternetFailure -> {
                    emit(NoConnection())
                }
            }
        }

    override suspend fun orderIsShown(orderId: Int): Flow<ViewState<Unit>> = flow {
        when (val base = simpleRepo.orderIsShown(orderId)) {
            is Success -> {
                emit(SuccessState(Unit))
            }
            is Failure -> {
                emit(ErrorState(base.error as ErrorImpl<*>))
            }
            is InternetFailure -> {
                emit(NoConnection())
            }
        }
    }

    override suspend fun setDeviceInfo(fcmToken: String): Flow<ViewState<Any>> = flow {
        // Runs before the server request, so Intercom receives the token whatever the server
        // result is.
        intercomPushClient.sendTokenToIntercom(application, fcmToken)
        // InternetFailure falls into the empty else branch, so when offline this flow completes
        // without emitting anything.
        when (val base = repo.setDeviceInfo(
            push = fcmToken,
            language = pref.currentLanguageCode,
            platform = "Android",
            platformVersion = Build.VERSION.RELEASE,
            deviceName = Build.MODEL,
            deviceUUID = getDeviceUUID(),
            appVersion = "4.13.22"
        )) {
            is Success -> {
                emit(SuccessState(Any()))
            }
            is Failure -> {
                emit(ErrorState(base.error as ErrorImpl<*>))
            }
            else -> {}
        }
    }

    override suspend fun getOrderInfo(): Flow<ViewState<OrderStateInfoModel>> = flow {
        when (val base = simpleRepo.getOrderInfo()) {
            is Success -> {
                // Null data means the driver has no active order.
                val result = base.data as BaseOrderModel?
                if (result == null) {
                    val model = OrderStateInfoModel()
                    // Without a pending canceled id the state stays at the default of
                    // OrderStateInfoModel. With a pending id the empty response is reported as a
                    // partner cancellation.
                    if (OrdersCacheHelper.canceledOrderId != -1)
                        model.orderState = PartnerOrderState.CANCELED_BY_PARTNER
                    model.orderType = NO_ORDER
                    // postValue is used because this code runs inside the flow, not on the main
                    // thread. Both holders always receive the same model instance.
                    DriverMainRepository.instance.getOrderInfoLiveData.postValue(model)
                    DriverMainRepository.instance.orderStateLiveData.postValue(model)
                    emit(SuccessState(model))
                } else {
                    val model = OrderStateInfoModel()
                    // Simple and delivery orders fill the model first. getOrderType(data) picks
                    // between them, and only this kind is also posted to
                    // SimpleOrderStateRepository.
                    result.orderData?.let { data ->
                        result.extraOrders = result.extraOrders
                        model.orderType = getOrderType(data)
                        model.orderState = getSimpleOrderState(data.statusId)
                        model.baseOrderData = result
                        SimpleOrderStateRepository.INSTANCE.simpleOrderStateInfo.postValue(model)
                    }
                    // Runs after the orderData block, so when both parts are present the shuttle
                    // type and state overwrite the simple ones. For example, a response with both
                    // parts yields SHUTTLE_ORDER.
                    result.shuttleOrderData?.let { data ->
                        model.orderType = SHUTTLE_ORDER
                        model.orderState = getShuttleOrderState(data.statusId)
                        model.baseOrderData = result
                        // The dispatch time is kept in preferences, the same place
                        // testShuttleOrder writes its fake time.
                        pref.shuttleDispatchTime = data.dispatchTime
                    }
                    // Also reached when neither part is present. In that case a default model with
                    // no baseOrderData is cached and posted.
                    OrdersCacheHelper.setOrder(model)
                    DriverMainRepository.instance.getOrderInfoLiveData.postValue(model)
                    DriverMainRepository.instance.orderStateLiveData.postValue(model)
                    emit(SuccessState(model))
                }
            }
            is Failure -> {
                emit(ErrorState(base.error as ErrorImpl<*>))
            }
            else -> {}
        }
    }

    override suspend fun getTestOrderOrderInfo(
        orderType: Int,
        countryCode: Int,
        isPromoAdded: Boolean,
        isDestinationChosen: Boolean,
        isOnlinePayment: Boolean,
        isHighDemand: Boolean
    ): Flow<ViewState<OrderStateInfoModel?>> = flow {
        // Emits nothing when the template is null or the request is offline.
        when (val base = simpleRepo.getTestOrderInfo()) {
            is Success -> {
                val result = base.data as TestOrderModel?
                if (result != null) {
                    // An unknown orderType gives a null state. Testing mode is still switched on,
                    // TestOrderHelper receives null and SuccessState(null) is emitted, but
                    // ActionCreator is skipped.
                    val orderState: OrderStateInfoModel? = when (orderType) {
                        SIMPLE_ORDER -> testSimpleOrder(
                            result, countryCode, isPromoAdded, isDestinationChosen, isHighDemand,
                            isOnlinePayment
                        )
                        DELIVERY_ORDER -> testDeliverOrder(
                            result, countryCode, isPromoAdded, isDestinationChosen, isHighDemand,
                            isOnlinePayment
                        )
                        SHUTTLE_ORDER -> testShuttleOrder(result, countryCode)
                        else -> null
                    }
                    // The mode is on before the order is published: DriverMainActivity drops
                    // test orders that arrive outside testing mode.
                    setTestingMode(true)
                    TestOrderHelper.setData(orderState)
                    // Publishes the built order as a new order event, as a real order would be.
                    orderState?.let { ActionCreator.newOrderInfo(it) }
                    emit(SuccessState(orderState))
                }
            }
            is Failure -> {
                emit(ErrorState(base.error as ErrorImpl<*>))
            }
            else -> {}
        }
    }

    /**
     * A shuttle test order starts already ACCEPTED rather than NEW_ORDER. Its fake dispatch time
     * is stored in preferences just as getOrderInfo stores a real one.
     */
    private fun testShuttleOrder(testOrderModel: TestOrderModel, countryCode: Int):
            OrderStateInfoModel {
        val baseTestOrder = testOrderModel.getBaseTestOrder(countryCode, SHUTTLE_ORDER)
        val dateAfterGivenMoment = getDateAfterGivenMoment(1)
        pref.shuttleDispatchTime = dateAfterGivenMoment
        // The status value is produced by getSimpleOrderStateVal, the same helper used for simple
        // orders. If the template has no shuttle part, these writes are skipped but the returned
        // state is still ACCEPTED.
        baseTestOrder?.shuttleOrderData?.statusId = getSimpleOrderStateVal(PartnerOrderState.ACCEPTED);
        baseTestOrder?.shuttleOrderData?.shuttleId = Constants.TEST_ORDER_ID;
        return OrderStateInfoModel(PartnerOrderState.ACCEPTED, SHUTTLE_ORDER, baseTestOrder);
    }

    /**
     * Each false flag strips the matching part from the server template. For example, isPromoAdded
     * = false with isHighDemand = true clears promo and keeps surgeModel. Online payment can only
     * be forced to false; true keeps whatever the template holds.
     */
    private fun testDeliverOrder(
        testOrderModel: TestOrderModel,
        countryCode: Int,
        isPromoAdded: Boolean,
        isDestinationChosen: Boolean,
        isHighDemand: Boolean,
        isOnlinePayment: Boolean
    ): OrderStateInfoModel {
        val baseTestOrder = testOrderModel.getBaseTestOrder(countryCode, DELIVERY_ORDER)
        // The status and id are overwritten so the order shows as NEW_ORDER under
        // Constants.TEST_ORDER_ID.
        baseTestOrder?.orderData?.statusId = getSimpleOrderStateVal(PartnerOrderState.NEW_ORDER);
        baseTestOrder?.orderData?.orderId = Constants.TEST_ORDER_ID;
        if (!isPromoAdded)
            baseTestOrder?.orderData?.promo = null
        if (!isDestinationChosen)
            baseTestOrder?.orderData?.destination = null
        if (!isHighDemand)
            baseTestOrder?.orderData?.surgeModel = null
        if (!isOnlinePayment)
            baseTestOrder?.orderData?.paymentMethod?.isOnline = false
        return OrderStateInfoModel(PartnerOrderState.NEW_ORDER, DELIVERY_ORDER, baseTestOrder)
    }

    /**
     * Same trimming as testDeliverOrder, but it uses the SIMPLE_ORDER template and type. Any
     * change to one flag rule must be made in both builders.
     */
    private fun testSimpleOrder(
        testOrderModel: TestOrderModel,
        countryCode: Int,
        isPromoAdded: Boolean,
        isDestinationChosen: Boolean,
        isHighDemand: Boolean,
        isOnlinePayment: Boolean
    ): OrderStateInfoModel {
        val baseTestOrder = testOrderModel.getBaseTestOrder(countryCode, SIMPLE_ORDER)
        baseTestOrder?.orderData?.statusId = getSimpleOrderStateVal(PartnerOrderState.NEW_ORDER);
        baseTestOrder?.orderData?.orderId = Constants.TEST_ORDER_ID;
        if (!isPromoAdded)
            baseTestOrder?.orderData?.promo = null
        if (!isDestinationChosen)
            baseTestOrder?.orderData?.destination = null
        if (!isHighDemand)
            baseTestOrder?.orderData?.surgeModel = null
        if (!isOnlinePayment)
            baseTestOrder?.orderData?.paymentMethod?.isOnline = false
        return OrderStateInfoModel(PartnerOrderState.NEW_ORDER, SIMPLE_ORDER, baseTestOrder)
    }
}

/*
 * Declares the suspending calls for a regular order: fetching the current or a test order,
 * accepting, marking it shown, waiting, processing, completing, rating, cancelling, confirming
 * online payment, and loading or submitting cancel reasons. Each result comes wrapped in a
 * ResultBase.
 */
package am.ggtaxi.main.ggdriver.domain.repository.simpleorder

import am.ggtaxi.main.ggdriver.domain.model.ResultBase
import am.ggtaxi.main.ggdriver.domain.model.general.EmptyModel
import am.ggtaxi.main.ggdriver.domain.model.invoice.OrderDetailsModel
import am.ggtaxi.main.ggdriver.domain.model.main.CancelReasonModel
import am.ggtaxi.main.ggdriver.domain.model.order.BaseOrderModel
import am.ggtaxi.main.ggdriver.domain.model.order.SimpleOrderModel
import am.ggtaxi.main.ggdriver.domain.model.test.TestOrderModel

interface SimpleOrderRepository {

    suspend fun getCancelReason(lang: String, type: String): ResultBase<List<CancelReasonModel>>

    /**
     * Takes the order id as a String, while most other calls here take an Int.
     */
    suspend fun submitCancelReason(reasonId: Int, orderId: String): ResultBase<CancelReasonModel>

    suspend fun getTestOrderInfo(): ResultBase<TestOrderModel>

    suspend fun getOrderInfo(): ResultBase<BaseOrderModel>

    suspend fun acceptOrder(orderId: Int): ResultBase<SimpleOrderModel>

    suspend fun onWaiting(orderId: Int): ResultBase<SimpleOrderModel>

    suspend fun onProcessing(orderId: Int): ResultBase<SimpleOrderModel>

    suspend fun orderIsShown(orderId: Int): ResultBase<EmptyModel>

    suspend fun completeOrder(orderId: Int, lat: Double, lng:Double): ResultBase<OrderDetailsModel>

    /**
     * Also takes a String order id; the result type is Any?, so callers get no typed payload.
     */
    suspend fun rateOrder(orderId: String, rate: Int, comment: String): ResultBase<Any?>

    suspend fun cancelOrder(orderId: Int): ResultBase<EmptyModel>

    suspend fun onlinePaymentReceived(orderId: Int): ResultBase<Any?>
}

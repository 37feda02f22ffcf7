/*
 * Declares order settlement calls. orderId is a String in rateOrder but an Int in the payment
 * calls, and getPaymentStatus may emit a null ViewState or a null PaymentStatus.
 */
package am.ggtaxi.main.ggdriver.domain.interactor.invoice

import am.ggtaxi.main.ggdriver.data.remote.util.ViewState
import am.ggtaxi.main.ggdriver.enums.PaymentStatus

import kotlinx.coroutines.flow.Flow

interface InvoiceInteractor {
    fun isTestingMode(): Boolean
    suspend fun rateOrder(orderId: String, rate: Int, comment: String): Flow<ViewState<*>>
    suspend fun onlinePaymentReceived(orderId: Int): Flow<ViewState<*>>
    suspend fun getPaymentStatus(orderId: Int): Flow<ViewState<PaymentStatus?>?>
}

/*
 * Declares payment method operations: listing available methods, preparing one by id, reading
 * current payments and deleting one. Every result is wrapped in a Flow of ViewState.
 */
package am.ggtaxi.main.ggdriver.domain.interactor.payment

import am.ggtaxi.main.ggdriver.data.remote.util.ViewState
import am.ggtaxi.main.ggdriver.domain.model.payment.CurrentPayment
import am.ggtaxi.main.ggdriver.domain.model.payment.PaymentMethodModel
import am.ggtaxi.main.ggdriver.domain.model.payment.PreparePaymentModel
import kotlinx.coroutines.flow.Flow

interface PaymentInteractor {

    suspend fun getAvailablePaymentMethods(): Flow<ViewState<List<PaymentMethodModel>>>

    suspend fun preparePayment(paymentId: Int): Flow<ViewState<PreparePaymentModel>>

    suspend fun getPayment(): Flow<ViewState<List<CurrentPayment>>>

    /**
     * Emits a list of CurrentPayment rather than Unit, so the caller gets list data back from the
     * delete call itself.
     */
    suspend fun deletePayment(paymentId: Int): Flow<ViewState<List<CurrentPayment>>>
}

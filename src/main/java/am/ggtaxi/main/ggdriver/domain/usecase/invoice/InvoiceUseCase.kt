/*
 * Wraps repository calls for rating an order, confirming an online payment and reading payment
 * status into cold flows of ViewState. Each flow turns a Success result into a success state and a
 * Failure into an error state. Rating and payment confirmation go to the simple-order repository,
 * and the status read goes to the invoice repository. Status checks share the mutable statusDelay
 * field, so the wait before a pending result depends on earlier calls on the same instance.
 */
package am.ggtaxi.main.ggdriver.domain.usecase.invoice

import am.ggtaxi.main.ggdriver.data.remote.dto.ErrorImpl
import am.ggtaxi.main.ggdriver.data.remote.util.Error
import am.ggtaxi.main.ggdriver.data.remote.util.Success as SuccessState
import am.ggtaxi.main.ggdriver.data.remote.util.ViewState
import am.ggtaxi.main.ggdriver.domain.interactor.invoice.InvoiceInteractor
import am.ggtaxi.main.ggdriver.domain.model.Failure
import am.ggtaxi.main.ggdriver.domain.model.Success
import am.ggtaxi.main.ggdriver.domain.preference.AppPreferences
import am.ggtaxi.main.ggdriver.domain.repository.invoice.InvoiceRepository
import am.ggtaxi.main.ggdriver.domain.repository.simpleorder.SimpleOrderRepository
import am.ggtaxi.main.ggdriver.enums.PaymentStatus
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class InvoiceUseCase(
    private val repo: InvoiceRepository,
    private val simpleRepo: SimpleOrderRepository,
    private val pref: AppPreferences
): InvoiceInteractor {

    /**
     * Milliseconds to wait after a PENDING status. It grows by 1000 after each pending result and
     * returns to 2000 on any other status or a failure, so three pending results in a row wait
     * 2000, 3000 and 4000 ms.
     */
    private var statusDelay = 2000L

    override fun isTestingMode(): Boolean = pref.isTesting

    override suspend fun rateOrder(
        orderId: String, rate: Int, comment: String
    ): Flow<ViewState<Any?>> = flow {

        val base = simpleRepo.rateOrder(
            orderId = orderId,
            rate = rate,
            comment = comment
        )

        // The Success payload is not passed on, and collectors receive only SuccessState(null).
        if (base is Success) {
            base.data
            emit(SuccessState(null))
        }

        if (base is Failure)
            emit(Error(base.error as ErrorImpl<*>))
    }

    override suspend fun onlinePaymentReceived(orderId: Int): Flow<ViewState<Any?>> = flow {

        val base = simpleRepo.onlinePaymentReceived(orderId = orderId)

        if (base is Success) {
            base.data
            emit(SuccessState(null))
        }

        if (base is Failure)
            emit(Error(base.error as ErrorImpl<*>))
    }

    override suspend fun getPaymentStatus(
        orderId: Int
    ): Flow<ViewState<PaymentStatus?>> = flow {

        val base = repo.getPaymentStatus(orderId = orderId)

        if (base is Success) {

            base.data?.also {
                // While the payment is pending, wait and grow the delay for the next check
                if (it.paymentStatus?.name == "PENDING") {
                    delay(statusDelay)
                    getPaymentStatus(orderId)
                    statusDelay += 1000L
                } else {
                    statusDelay = 2000L
                }

                // This emits after any delay, so a pending status reaches the collector only once
                // the wait has passed; null data emits nothing.
                emit(SuccessState(it.paymentStatus))
            }
        }

        if (base is Failure) {
            statusDelay = 2000L
            // PaymentStatus.ERROR is emitted as a success value before the Error state.
            emit(SuccessState(PaymentStatus.ERROR))
            emit(Error(base.error as ErrorImpl<*>))
        }
    }
}

/*
 * Wraps the payment interactor's flows in fire-and-forget calls for the UI, handing each result to
 * callbacks. Each method launches a coroutine in viewModelScope on the IO dispatcher, collects one
 * interactor flow, and switches to the main dispatcher before calling onSuccess or onError.
 * Success values pass on their data, and Error values are turned into a message string. No state
 * is kept between calls, so callers must keep whatever the callbacks deliver.
 */
package am.ggtaxi.main.ggdriver.ui.payment.viewmodel

import am.ggtaxi.main.ggdriver.data.remote.util.Error
import am.ggtaxi.main.ggdriver.data.remote.util.Success
import am.ggtaxi.main.ggdriver.domain.interactor.payment.PaymentInteractor
import am.ggtaxi.main.ggdriver.domain.model.payment.CurrentPayment
import am.ggtaxi.main.ggdriver.domain.model.payment.PaymentMethodModel
import am.ggtaxi.main.ggdriver.domain.model.payment.PreparePaymentModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Every call starts its own coroutine, so overlapping calls run concurrently and their callbacks
 * may arrive in any order.
 */
class PaymentViewModel(private val paymentInteractor: PaymentInteractor) : ViewModel() {

    fun getPayments(onSuccess: (List<CurrentPayment>) -> Unit, onError: (String) -> Unit) {
        // Because the coroutine runs in viewModelScope, collection is cancelled when the ViewModel
        // is cleared, and no callbacks are delivered after that.
        viewModelScope.launch(Dispatchers.IO) {
            // Every emitted value is handled, so a flow that emits twice calls the callbacks
            // twice; values that are neither Success nor Error match no branch and are dropped.
            paymentInteractor.getPayment().collect {
                if (it is Success) {
                    // The fetch runs on IO, but the callbacks always run on the main dispatcher.
                    withContext(Dispatchers.Main) {
                        // A Success whose data is null calls neither callback, so the caller hears
                        // nothing back.
                        it.data?.let {
                            onSuccess(it)
                        }
                    }
                }
                if (it is Error) {
                    withContext(Dispatchers.Main) {
                        onError(
                            it.error.errorMessage().ifEmpty {
                                it.error.message ?: ""
                            }
                        )
                    }
                }
            }
        }
    }

    fun addPayment(
        onSuccess: (List<PaymentMethodModel>) -> Unit,
        onError: (String) -> Unit
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            // This fetches the available payment methods and passes them to onSuccess; no payment
            // is created in this method.
            paymentInteractor.getAvailablePaymentMethods().collect {
                if (it is Success) {
                    withContext(Dispatchers.Main) {
                        it.data?.let {
                            onSuccess(it)
                        }
                    }
                }
                if (it is Error) {
                    withContext(Dispatchers.Main) {
                        onError(
                            it.error.errorMessage()
                                .ifEmpty { it.error.message ?: "" }
                        )
                    }
                }
            }
        }
    }

    fun deletePayment(paymentId: Int, onSuccess: (List<CurrentPayment>) -> Unit, onError: (String) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            paymentInteractor.deletePayment(paymentId).collect {
                // A successful delete hands back the list that is left, to replace the shown one.
                if (it is Success)
                    withContext(Dispatchers.Main) { it.data?.let(onSuccess) }
                if (it is Error)
                    withContext(Dispatchers.Main) {
                        onError(
                            it.error.errorMessage()
                                .ifEmpty { it.error.message ?: "" }
                        )
                    }
            }
        }
    }

    fun preparePayment(
        paymentId: Int,
        onSuccess: (PreparePaymentModel) -> Unit,
        onError: (String) -> Unit
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            // onSuccess receives the prepared model for this paymentId, and errors use the same
            // message fallback as getPayments.
            paymentInteractor.preparePayment(paymentId).collect {
                if (it is Success) {
                    withContext(Dispatchers.Main) {
                        it.data?.let {
                            onSuccess(it)
                        }
                    }
                }
                if (it is Error) {
                    withContext(Dispatchers.Main) {
                        onError(
                            it.error.errorMessage()
                                .ifEmpty { it.error.message ?: "" }
                        )
                    }
                }

            }
        }
    }
}

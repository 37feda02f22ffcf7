/*
 * Connects the balance screen to BalanceInteractor. Each public method launches a coroutine in
 * viewModelScope on the IO dispatcher and collects a flow from the interactor. It then switches to
 * the Main dispatcher to call the caller's callbacks for each emission. A Success whose data is
 * null triggers no callback at all. The class keeps no state between calls, and viewModelScope
 * cancels running collections when the ViewModel is cleared.
 */
package am.ggtaxi.main.ggdriver.ui.balance.viewmodel

import am.ggtaxi.main.ggdriver.data.remote.util.Error
import am.ggtaxi.main.ggdriver.data.remote.util.Success
import am.ggtaxi.main.ggdriver.domain.interactor.balance.BalanceInteractor
import am.ggtaxi.main.ggdriver.domain.model.balance.response.balance.BalanceModel
import am.ggtaxi.main.ggdriver.domain.model.balance.response.paymentoption.PaymentOption
import am.ggtaxi.main.ggdriver.domain.model.balance.response.topup.CardToPup
import am.ggtaxi.main.ggdriver.domain.model.balance.response.topup.CardToPupAmount
import am.ggtaxi.main.ggdriver.domain.model.balance.response.topup.TopUpMethod

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BalanceViewModel(
    private val balanceInteractor: BalanceInteractor
) : ViewModel() {

    fun getBalance(onSuccess: (BalanceModel) -> Unit, onError: (String) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {

            // The interactor result is read with a safe call, so if it returns null nothing is
            // collected and neither callback fires.
            balanceInteractor.getBalance()?.collect {
                if (it is Success) {
                    // Collection stays on IO, and only the callback hop moves to Main, so callers
                    // may update views directly.
                    withContext(Dispatchers.Main) {
                        it.data?.let { data ->
                            onSuccess.invoke(data)
                        }
                    }
                } else if (it is Error) {
                    withContext(Dispatchers.Main) {
                        // Prefers errorMessage(). When that is empty it falls back to the error's
                        // message, or to an empty string if that is null, so onError can still
                        // receive an empty string.
                        val message = it.error.errorMessage().ifEmpty {
                            it.error.message.orEmpty()
                        }
                        onError.invoke(message)
                    }
                }
            }
        }
    }

    fun getTopUpMethodsList(onSuccess: (List<TopUpMethod>) -> Unit, onError: (String) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {

            // Unlike getBalance, this flow is collected directly, without a null check on the
            // interactor result.
            balanceInteractor.getTopUpMethods().collect {
                if (it is Success) {
                    withContext(Dispatchers.Main) {
                        it.data?.let { data ->
                            onSuccess.invoke(data)
                        }
                    }
                } else if (it is Error) {
                    withContext(Dispatchers.Main) {
                        // Same message fallback as getBalance: errorMessage() first, then message,
                        // then an empty string.
                        val message = it.error.errorMessage().ifEmpty {
                            it.error.message.orEmpty()
                        }
                        onError.invoke(message)
                    }
                }
            }
        }
    }

    fun getAvailablePaymentOptions(
        topUpMethod: Int,
        onSuccess: (List<PaymentOption>) -> Unit,
        onError: (String) -> Unit
    ) {
        viewModelScope.launch(Dispatchers.IO) {

            // topUpMethod is passed to the interactor unchanged; the success callback receives the
            // emitted list as is.
            balanceInteractor.getAvailablePaymentOptions(topUpMethod = topUpMethod).collect {
                if (it is Success) {
                    withContext(Dispatchers.Main) {
                        it.data?.let { data ->
                            onSuccess.invoke(data)
                        }
                    }
                } else if (it is Error) {
                    withContext(Dispatchers.Main) {
                        // Same message fallback as getBalance: errorMessage() first, then message,
                        // then an empty string.
                        val message = it.error.errorMessage().ifEmpty {
                            it.error.message.orEmpty()
                        }
                        onError.invoke(message)
                    }
                }
            }
        }
    }

    fun chargeOneTimeType(
        topUpMethod: Int,
        amount: Double,
        onSuccess: (String) -> Unit,
        onError: (String) -> Unit
    ) {
        viewModelScope.launch(Dispatchers.IO) {

            balanceInteractor.chargeOneTimeTopUp(topUpMethod = topUpMethod, amount = amount)
                .collect {
                    if (it is Success) {
                        withContext(Dispatchers.Main) {
                            // Only redirectUrl is forwarded to the caller. If the data or its
                            // redirectUrl is null, neither onSuccess nor onError runs, so the
                            // caller gets no reply for that emission.
                            it.data?.run {
                                redirectUrl?.let { url -> onSuccess.invoke(url) }
                            }
                        }
                    } else if (it is Error) {
                        withContext(Dispatchers.Main) {
                            // Same message fallback as getBalance: errorMessage() first, then
                            // message, then an empty string.
                            val message = it.error.errorMessage().ifEmpty {
                                it.error.message.orEmpty()
                            }
                            onError.invoke(message)
                        }
                    }
                }
        }
    }


    //бинд
    fun chargeBindingType(
        userPaymentId: Int,
        amount: Double,
        onSuccess: (CardToPupAmount) -> Unit,
        onError: () -> Unit
    ) {
        viewModelScope.launch(Dispatchers.IO) {

            // userPaymentId is handed to the interactor as userPaymentMethod, along with the
            // amount.
            balanceInteractor.chargeBindingType(
                userPaymentMethod = userPaymentId,
                amount = amount
            ).collect {
                if (it is Success) {
                    withContext(Dispatchers.Main) {
                        it.data?.run { onSuccess.invoke(this) }
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        onError.invoke()
                    }
                }
            }
        }
    }

    fun getChargingStatus(
        onSuccess: (CardToPup) -> Unit,
        onError: () -> Unit
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            // The callbacks fire once for each emission, so a status flow that emits several times
            // calls them repeatedly.
            balanceInteractor.getTopUpStatus().collect {
                if (it is Success) {
                    withContext(Dispatchers.Main) {
                        it.data?.run { onSuccess.invoke(this) }
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        onError.invoke()
                    }
                }
            }
        }
    }
}

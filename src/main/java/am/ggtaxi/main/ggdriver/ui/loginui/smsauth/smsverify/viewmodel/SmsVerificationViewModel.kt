/*
 * Runs two SMS login steps: asking for a code to be sent to a phone number, and checking the code
 * the user typed. Each call starts its own coroutine in viewModelScope on the IO dispatcher and
 * collects the interactor's result flow. It switches to Main before calling the caller's
 * callbacks, so UI code can run inside them. NoConnection states are dropped, so neither callback
 * fires for them.
 */
package am.ggtaxi.main.ggdriver.ui.loginui.smsauth.smsverify.viewmodel

import am.ggtaxi.main.ggdriver.data.remote.util.Error
import am.ggtaxi.main.ggdriver.data.remote.util.NoConnection
import am.ggtaxi.main.ggdriver.data.remote.util.Success
import am.ggtaxi.main.ggdriver.domain.interactor.auth.bysms.SmsAuthVerifyInteractor
import am.ggtaxi.main.ggdriver.domain.model.login.SmsRequest
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SmsVerificationViewModel(
    private val smsAuthVerifyInteractor: SmsAuthVerifyInteractor
) : ViewModel() {

    fun smsRequest(
        phoneNumber: String,
        onSuccess: (SmsRequest) -> Unit,
        onError: (String) -> Unit
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            smsAuthVerifyInteractor.smsAuthRequest(phoneNumber)
                .collect { state ->
                    when (state) {
                        is Success -> withContext(Dispatchers.Main) {
                            // A Success with null data calls neither callback.
                            state.data?.let {
                                onSuccess(it)
                            }
                        }

                        is Error -> withContext(Dispatchers.Main) {
                            val errorMessage: String = state.error.errorMessage()
                            // If errorMessage() returns an empty string, the error's own message
                            // is used instead, and an empty string when that is null.
                            onError(
                                errorMessage.ifEmpty { state.error.message.orEmpty() }
                            )
                        }

                        is NoConnection -> {}
                    }
                }
        }
    }

    fun verifySmsCode(
        phoneNumber: String,
        code: String,
        hash: String,
        onSuccess: () -> Unit,
        onError: (String) -> Unit
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            smsAuthVerifyInteractor.verifySmsCode(phoneNumber, code, hash)
                .collect { state ->
                    when (state) {
                        is Success -> withContext(Dispatchers.Main) {
                            // The Success payload is never read. Any Success state, whatever its
                            // data, calls onSuccess.
                            onSuccess()
                        }

                        is Error -> withContext(Dispatchers.Main) {
                            // Builds the message with the same empty-string fallback as
                            // smsRequest.
                            val errorMessage: String = state.error.errorMessage()
                            onError(
                                errorMessage.ifEmpty { state.error.message.orEmpty() }
                            )
                        }

                        is NoConnection -> {}
                    }
                }
        }
    }
}

/*
 * Asks the interactor to send an SMS code for a phone number and reports the outcome through
 * callbacks. smsRequest collects the interactor's flow on the IO dispatcher inside viewModelScope,
 * so collection stops when the ViewModel is cleared. For each emitted result, it switches to the
 * Main dispatcher before calling a callback.
 */
package am.ggtaxi.main.ggdriver.ui.loginui.smsauth.smsrequest.viewmodel

import am.ggtaxi.main.ggdriver.data.remote.util.Error
import am.ggtaxi.main.ggdriver.data.remote.util.NoConnection
import am.ggtaxi.main.ggdriver.data.remote.util.Success
import am.ggtaxi.main.ggdriver.domain.interactor.auth.bysms.SmsAuthRequestIteractor
import am.ggtaxi.main.ggdriver.domain.model.login.SmsRequest

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SmsRequestViewModel(private val smsAuthRequestIteractor: SmsAuthRequestIteractor)
        : ViewModel() {

    fun smsRequest(phoneNumber: String, onSuccess: (SmsRequest) -> Unit, onError: (String) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            smsAuthRequestIteractor.smsAuthRequest(phoneNumber).collect {
                when (it) {
                    is Success -> withContext(Dispatchers.Main) {
                        // A Success with null data calls neither onSuccess nor onError.
                        it.data?.let { data -> onSuccess(data) }
                    }
                    is NoConnection -> withContext(Dispatchers.Main) {
                        // NoConnection is reported as an error with an empty message.
                        onError("")
                    }
                    is Error -> withContext(Dispatchers.Main) {
                        // Uses errorMessage() first; if that is empty, it falls back to the
                        // error's message, or to an empty string when that is null.
                        onError(it.error.errorMessage().ifEmpty { it.error.message ?: "" })
                    }
                }
            }
        }
    }

}

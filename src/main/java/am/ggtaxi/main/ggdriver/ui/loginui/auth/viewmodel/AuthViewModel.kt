/*
 * Runs a phone-and-password login through AuthInteractor on an IO coroutine tied to the view
 * model's lifetime, then reports each state the interactor's flow emits to the caller's callbacks
 * on the main thread. Success triggers onSuccess, while NoConnection and Error trigger onError.
 */
package am.ggtaxi.main.ggdriver.ui.loginui.auth.viewmodel

import am.ggtaxi.main.ggdriver.data.remote.util.Error
import am.ggtaxi.main.ggdriver.data.remote.util.NoConnection
import am.ggtaxi.main.ggdriver.data.remote.util.Success
import am.ggtaxi.main.ggdriver.domain.interactor.auth.bypsw.AuthInteractor

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AuthViewModel(private val authInteractor: AuthInteractor) : ViewModel() {

    fun login(phoneNumber: String, password: String, onSuccess: () -> Unit, onError: (errorMessage: String) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            // collect handles every emitted state, so a flow that emits several states can fire
            // callbacks more than once.
            authInteractor.login(phoneNumber, password).collect { state ->
                when (state) {
                    is NoConnection -> {
                        // Each callback is switched to Main so it can touch views, and collection
                        // waits until the callback returns.
                        withContext(Dispatchers.Main) {
                            onError.invoke("")
                        }
                    }
                    is Success -> {
                        withContext(Dispatchers.Main) {
                            onSuccess.invoke()
                        }
                    }
                    is Error -> {
                        withContext(Dispatchers.Main) {
                            // The text from errorMessage() is preferred. When it is empty, the
                            // error's message is used instead, and when that is null too the
                            // callback gets "".
                            val errorMessage = state.error.errorMessage().ifEmpty {
                                state.error.message ?: ""
                            }
                            onError.invoke(errorMessage)
                        }
                    }
                }
            }
        }
    }
}

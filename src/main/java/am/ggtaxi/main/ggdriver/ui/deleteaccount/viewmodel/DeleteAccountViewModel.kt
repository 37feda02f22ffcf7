/*
 * Runs a two-step account deletion: first requesting an SMS code, then sending that code to delete
 * the account. Each call turns progress on at once on the caller's thread. It then collects the
 * interactor's flow on the IO dispatcher and switches to the main thread for every callback.
 * Emissions are sorted into Success, Error or NoConnection, and any other type is ignored.
 */
package am.ggtaxi.main.ggdriver.ui.deleteaccount.viewmodel

import am.ggtaxi.main.ggdriver.data.remote.util.Error
import am.ggtaxi.main.ggdriver.data.remote.util.NoConnection
import am.ggtaxi.main.ggdriver.data.remote.util.Success
import am.ggtaxi.main.ggdriver.domain.interactor.deleteaccount.DeleteAccountInteractor
import am.ggtaxi.main.ggdriver.domain.model.deleteaccount.DeleteAccountErrorModel
import am.ggtaxi.main.ggdriver.enums.DeleteAccountErrorStatus
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DeleteAccountViewModel(private val deleteAccountInteractor: DeleteAccountInteractor) : ViewModel() {
    fun sendSms(
        onSuccess: () -> Unit, onError: (String) -> Unit,
        onProgress: (Boolean) -> Unit
    ) {
        onProgress(true)
        // The job belongs to viewModelScope, so collection is cancelled when the ViewModel is
        // cleared and no later callbacks run.
        viewModelScope.launch(Dispatchers.IO) {
            deleteAccountInteractor.smsAuthRequest().collect {
                if (it is Success) {
                    withContext(Dispatchers.Main) {
                        onProgress(false)
                        onSuccess()
                    }
                } else if (it is Error) {
                    withContext(Dispatchers.Main) {
                        // Uses errorMessage() first and falls back to message only when it is
                        // empty; a null message gives an empty string. For example, "" and
                        // "Timeout" yield "Timeout".
                        onError(it.error.errorMessage().ifEmpty { it.error.message.orEmpty() })
                        onProgress(false)
                    }
                } else if (it is NoConnection) {
                    // No connection: progress is cleared
                    withContext(Dispatchers.Main) {
                        onProgress(false)
                    }
                }
            }
        }
    }

    fun deleteAccount(
        code: String,
        onSuccess: () -> Unit,
        onError: (String) -> Unit,
        onErrorStatus: (DeleteAccountErrorStatus) -> Unit,
        onProgress: (Boolean) -> Unit
    ) {
        onProgress(true)
        viewModelScope.launch(Dispatchers.IO) {
            deleteAccountInteractor.deleteAccount(code).collect {
                if (it is Success) {
                    withContext(Dispatchers.Main) {
                        onProgress(false)
                        onSuccess()
                    }
                } else if (it is Error) {
                    withContext(Dispatchers.Main) {
                        // A DeleteAccountErrorModel reaches onErrorStatus only when it holds
                        // codeModel.status. If either is missing, no error callback fires and only
                        // progress is cleared. Null or other data falls through to the text
                        // message.
                        if (it.error.data != null && it.error.data is DeleteAccountErrorModel) {
                            (it.error.data as DeleteAccountErrorModel).codeModel?.status?.let { status ->
                                onErrorStatus(status)
                            }
                        } else {
                            onError(it.error.errorMessage().ifEmpty { it.error.message.orEmpty() })
                        }
                        onProgress(false)
                    }
                } else if (it is NoConnection) {
                    // No connection: progress is cleared
                    withContext(Dispatchers.Main) {
                        onProgress(false)
                    }
                }
            }
        }
    }
}

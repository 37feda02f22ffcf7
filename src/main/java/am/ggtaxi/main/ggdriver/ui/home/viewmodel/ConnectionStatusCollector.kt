/*
 * Routes each ViewState of a connection state flow to a UI callback on the main dispatcher:
 * Success passes its data to onSuccess, Error passes a message string to onError, and NoConnection
 * is ignored.
 */
package am.ggtaxi.main.ggdriver.ui.home.viewmodel

import am.ggtaxi.main.ggdriver.data.remote.util.Error
import am.ggtaxi.main.ggdriver.data.remote.util.NoConnection
import am.ggtaxi.main.ggdriver.data.remote.util.Success
import am.ggtaxi.main.ggdriver.data.remote.util.ViewState
import am.ggtaxi.main.ggdriver.repositoryRx.ConnectionState

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

class ConnectionStatusCollector(
    private val onSuccess: (ConnectionState) -> Unit,
    private val onError: (String) -> Unit
) : FlowCollector<ViewState<ConnectionState>> {

    override suspend fun emit(value: ViewState<ConnectionState>) {
        when (value) {
            is Success -> {
                withContext(Dispatchers.Main) {
                    // Unlike the towards collectors, data is passed on without a null check.
                    onSuccess.invoke(value.data)
                }
            }

            is Error -> {
                withContext(Dispatchers.Main) {
                    // errorMessage() is preferred; when it is empty, the error's message or an
                    // empty string is sent.
                    onError.invoke(value.error.errorMessage().ifEmpty { value.error.message ?: "" } )
                }
            }

            is NoConnection -> {
                ///shouldn't handle anything here
            }
        }
    }
}

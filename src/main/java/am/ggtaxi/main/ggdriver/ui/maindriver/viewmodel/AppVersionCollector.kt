/*
 * Relays app-version results from a flow to UI callbacks on the main dispatcher: a non-null
 * Success value goes to onSuccess and an Error message goes to onError, while NoConnection and
 * null versions are ignored.
 */
package am.ggtaxi.main.ggdriver.ui.maindriver.viewmodel

import am.ggtaxi.main.ggdriver.data.remote.util.Error
import am.ggtaxi.main.ggdriver.data.remote.util.NoConnection
import am.ggtaxi.main.ggdriver.data.remote.util.Success
import am.ggtaxi.main.ggdriver.data.remote.util.ViewState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

internal class AppVersionCollector(
    private val model: DriverMainActivityViewModel,
    private val onSuccess: (version: Int) -> Unit,
    private val onError: (String) -> Unit
) : FlowCollector<ViewState<Int?>> {

    override suspend fun emit(state: ViewState<Int?>) {
        when (state) {
            is Success -> withContext(Dispatchers.Main) {
                state.data?.let {
                    // A version equal to 1 disconnects the model's partner socket before onSuccess
                    // runs, so the callback sees the socket already closed.
                    if (it == 1) model.partnerSocket.disconnectSocket()
                    onSuccess.invoke(it)
                }
            }
            is Error -> withContext(Dispatchers.Main) {
                // When errorMessage() is empty, the error's message is used, then an empty string.
                onError.invoke(state.error.errorMessage().ifEmpty { state.error.message ?: "" })
            }
            is NoConnection -> {}
        }
    }
}

/*
 * Turns a flow of ViewState values into callbacks. Success runs onSuccess and Error runs onError
 * with a message, both on the main dispatcher. NoConnection and any other state are ignored.
 * Because emit suspends in withContext, the collector waits for each callback to finish before it
 * takes the next state.
 */
package am.ggtaxi.main.ggdriver.ui.maindriver.viewmodel

import am.ggtaxi.main.ggdriver.data.remote.util.Error
import am.ggtaxi.main.ggdriver.data.remote.util.NoConnection
import am.ggtaxi.main.ggdriver.data.remote.util.Success
import am.ggtaxi.main.ggdriver.data.remote.util.ViewState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

class CancelReasonStateCollector<T>(
    private val onSuccess: () -> Unit,
    private val onError: (String) -> Unit
) : FlowCollector<ViewState<T>> {

    override suspend fun emit(state: ViewState<T>) {
        when (state) {
            is Success -> {
                withContext(Dispatchers.Main) {
                    onSuccess()
                }
            }

            is Error -> {
                withContext(Dispatchers.Main) {
                    // Uses errorMessage() unless it returns an empty string, then the error's
                    // message property, and an empty string if that is null.
                    onError(state.error.errorMessage().ifEmpty { state.error.message ?: "" })
                }
            }

            is NoConnection -> {
                // nothing to do
            }

            else -> {
                // nothing to do
            }
        }
    }
}

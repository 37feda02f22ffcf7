/*
 * Forwards cancel-reason results from a flow to callbacks on the main dispatcher. A Success list
 * goes to onSuccess, an Error becomes a message for onError, and NoConnection emissions are
 * ignored.
 */
package am.ggtaxi.main.ggdriver.ui.maindriver.viewmodel

import am.ggtaxi.main.ggdriver.data.remote.util.Error
import am.ggtaxi.main.ggdriver.data.remote.util.NoConnection
import am.ggtaxi.main.ggdriver.data.remote.util.Success
import am.ggtaxi.main.ggdriver.data.remote.util.ViewState
import am.ggtaxi.main.ggdriver.domain.model.main.CancelReasonModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

internal class CancelReasonCollector(
    private val onSuccess: (List<CancelReasonModel>) -> Unit,
    private val onError: (String) -> Unit
) : FlowCollector<ViewState<List<CancelReasonModel>?>> {

    override suspend fun emit(state: ViewState<List<CancelReasonModel>?>) {
        when (state) {
            is Success -> withContext(Dispatchers.Main) {
                // A null list reaches neither callback, so the caller gets no signal for that
                // emission.
                state.data?.let(onSuccess)
            }
            is Error -> withContext(Dispatchers.Main) {
                // Falls back to the error's message, then to an empty string, when errorMessage()
                // is empty.
                onError.invoke(state.error.errorMessage().ifEmpty { state.error.message ?: "" })
            }
            is NoConnection -> {}
        }
    }
}

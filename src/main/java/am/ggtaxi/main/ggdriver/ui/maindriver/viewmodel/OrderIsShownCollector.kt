/*
 * Watches a stream of Unit-valued request results and surfaces only failures, handing the error
 * text to onError on the main dispatcher; successes carry no payload to pass on.
 */
package am.ggtaxi.main.ggdriver.ui.maindriver.viewmodel

import am.ggtaxi.main.ggdriver.data.remote.util.Error
import am.ggtaxi.main.ggdriver.data.remote.util.NoConnection
import am.ggtaxi.main.ggdriver.data.remote.util.Success
import am.ggtaxi.main.ggdriver.data.remote.util.ViewState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class OrderIsShownCollector(
    private val onError: (String) -> Unit
) : FlowCollector<ViewState<Unit>> {

    override suspend fun emit(value: ViewState<Unit>) {
        // Success, NoConnection and any other state are ignored; for Error the text is
        // errorMessage(), or the error's message if that is empty, or an empty string.
        when (value) {
            is Success -> Unit
            is Error -> withContext(Dispatchers.Main) { onError.invoke(value.error.errorMessage().ifEmpty { value.error.message ?: "" }) }
            is NoConnection -> Unit
            else -> Unit
        }
    }
}

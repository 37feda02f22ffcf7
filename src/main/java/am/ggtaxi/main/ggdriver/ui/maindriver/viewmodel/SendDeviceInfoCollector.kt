/*
 * Watches request results of any payload type and reports only failures, passing the error text to
 * onError on the main dispatcher.
 */
package am.ggtaxi.main.ggdriver.ui.maindriver.viewmodel

import am.ggtaxi.main.ggdriver.data.remote.util.Error
import am.ggtaxi.main.ggdriver.data.remote.util.NoConnection
import am.ggtaxi.main.ggdriver.data.remote.util.Success
import am.ggtaxi.main.ggdriver.data.remote.util.ViewState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class SendDeviceInfoCollector(
    private val onError: (String) -> Unit
) : FlowCollector<ViewState<*>> {

    /**
     * The star projection lets one collector take any ViewState, since the payload is never read;
     * the Error text falls back from errorMessage() to message to an empty string.
     */
    override suspend fun emit(value: ViewState<*>) {
        when (value) {
            is Success -> Unit
            is Error -> withContext(Dispatchers.Main) { onError.invoke(value.error.errorMessage().ifEmpty { value.error.message ?: "" }) }
            is NoConnection -> Unit
            else -> Unit
        }
    }
}

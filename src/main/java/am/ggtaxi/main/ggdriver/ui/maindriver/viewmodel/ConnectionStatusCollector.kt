/*
 * Watches connection-state results and reports only errors, through onError on the main
 * dispatcher. Success and NoConnection emissions are ignored, so the current ConnectionState is
 * not passed on.
 */
package am.ggtaxi.main.ggdriver.ui.maindriver.viewmodel

import am.ggtaxi.main.ggdriver.data.remote.util.Error
import am.ggtaxi.main.ggdriver.data.remote.util.NoConnection
import am.ggtaxi.main.ggdriver.data.remote.util.Success
import am.ggtaxi.main.ggdriver.data.remote.util.ViewState
import am.ggtaxi.main.ggdriver.repositoryRx.ConnectionState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.FlowCollector

internal class ConnectionStatusCollector(
    private val scope: CoroutineScope,
    private val onError: (String) -> Unit
) : FlowCollector<ViewState<ConnectionState>> {

    override suspend fun emit(state: ViewState<ConnectionState>) {
        when (state) {
            is Success -> {}
            is Error -> scope.launch(Dispatchers.Main) {
                onError.invoke(state.error.errorMessage().ifEmpty { state.error.message ?: "" })
            }
            is NoConnection -> {}
        }
    }
}

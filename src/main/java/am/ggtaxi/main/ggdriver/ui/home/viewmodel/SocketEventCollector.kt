/*
 * Routes socket events to UI callbacks: status events pass their integer status, and partner-lock
 * events pass a ConnectionState built from isLocked; all other events are dropped.
 */
package am.ggtaxi.main.ggdriver.ui.home.viewmodel

import am.ggtaxi.main.ggdriver.data.remote.socket.SocketEvent
import am.ggtaxi.main.ggdriver.repositoryRx.ConnectionState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

internal class SocketEventCollector(
    private val scope: CoroutineScope,
    private val onSocketStatus: (Int) -> Unit,
    private val onPartnerLocked: (ConnectionState) -> Unit
) : FlowCollector<SocketEvent> {

    override suspend fun emit(value: SocketEvent) {
        // Each callback is launched on Main in the given scope, so emit returns without waiting
        // for it, and a null isLocked fires nothing.
        when (value) {
            is SocketEvent.StatusEvent -> { scope.launch(Dispatchers.Main) { onSocketStatus(value.status) } }
            is SocketEvent.PartnerLockedEvent -> { scope.launch(Dispatchers.Main) { value.lockedPartner.isLocked?.let {
                onPartnerLocked(ConnectionState.byValue(it)) } } }
            else -> {}
        }

    }
}

/*
 * Routes socket events from a flow to handlers. Order, partner-locked, status and on-my-way events
 * each start a new coroutine on the main dispatcher in the given scope, and any other event is
 * dropped. Since emit only launches and returns, collection moves on without waiting for a handler
 * to run.
 */
package am.ggtaxi.main.ggdriver.ui.maindriver.viewmodel

import am.ggtaxi.main.ggdriver.data.remote.socket.SocketEvent
import am.ggtaxi.main.ggdriver.domain.model.home.LockedPartnerModel
import am.ggtaxi.main.ggdriver.domain.model.local.OrderStateInfoModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.FlowCollector

class SocketEventCollector<T>(
    private val scope: CoroutineScope,
    private val viewModel: DriverMainActivityViewModel,
    private val onNewOrder: (OrderStateInfoModel) -> Unit,
    private val onPartnerLocked: (LockedPartnerModel) -> Unit,
    private val onSocketStatus: (Int) -> Unit,
    private val onMyWay: () -> Unit
) : FlowCollector<SocketEvent> {

    override suspend fun emit(event: SocketEvent) {
        when (event) {
            is SocketEvent.OrderEvent -> {
                // Uses launch rather than withContext, so emit returns right away, unlike
                // CancelReasonStateCollector, which suspends until its callback ends.
                scope.launch(Dispatchers.Main) {
                    socketOrderEventHandler(event, viewModel, onNewOrder)
                }
            }

            is SocketEvent.PartnerLockedEvent -> {
                scope.launch(Dispatchers.Main) {
                    socketPartnerLockedHandler(event, onPartnerLocked)
                }
            }

            is SocketEvent.StatusEvent -> {
                scope.launch(Dispatchers.Main) {
                    // Only the event's integer status reaches the callback.
                    onSocketStatus(event.status)
                }
            }

            is SocketEvent.ShowOnMyWayEvent -> {
                scope.launch(Dispatchers.Main) {
                    onMyWay()
                }
            }

            else -> { /* do nothing */
            }
        }
    }
}

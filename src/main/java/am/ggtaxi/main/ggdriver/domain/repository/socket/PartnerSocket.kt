/*
 * Declares connect and disconnect calls and new-order subscription toggles for a socket, whose
 * events arrive on a SharedFlow.
 */
package am.ggtaxi.main.ggdriver.domain.repository.socket

import am.ggtaxi.main.ggdriver.data.remote.socket.SocketEvent

import kotlinx.coroutines.flow.SharedFlow

interface PartnerSocket {

    val socketStateFlow: SharedFlow<SocketEvent>

    fun disconnectSocket()

    fun connectSocket()

    fun onNewOrder()

    fun offNewOrder()
}

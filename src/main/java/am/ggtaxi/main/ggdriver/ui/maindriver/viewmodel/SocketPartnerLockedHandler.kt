/*
 * Unwraps the locked-partner payload from a socket event and hands it to the callback.
 */
package am.ggtaxi.main.ggdriver.ui.maindriver.viewmodel

import am.ggtaxi.main.ggdriver.data.remote.socket.SocketEvent
import am.ggtaxi.main.ggdriver.domain.model.home.LockedPartnerModel

suspend fun socketPartnerLockedHandler(
    event: SocketEvent?,
    onPartnerLocked: (value: LockedPartnerModel) -> Unit
) {
    // The event must be a PartnerLockedEvent; null or any other type makes the cast throw.
    val lockedPartner = (event as SocketEvent.PartnerLockedEvent).lockedPartner
    onPartnerLocked(lockedPartner)
}

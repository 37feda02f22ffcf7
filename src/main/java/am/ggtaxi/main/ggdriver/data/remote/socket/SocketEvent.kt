/*
 * Closed set of socket event types, each carrying its own payload: an order state model, a locked
 * partner model, an integer status, or the payload-free ShowOnMyWayEvent.
 */
package am.ggtaxi.main.ggdriver.data.remote.socket

import am.ggtaxi.main.ggdriver.domain.model.home.LockedPartnerModel
import am.ggtaxi.main.ggdriver.domain.model.local.OrderStateInfoModel

sealed class SocketEvent {
    class OrderEvent(val orderStateInfoModel: OrderStateInfoModel) : SocketEvent()
    class PartnerLockedEvent(val lockedPartner: LockedPartnerModel) : SocketEvent()
    data object ShowOnMyWayEvent : SocketEvent()
    class StatusEvent(val status: Int) : SocketEvent()
}

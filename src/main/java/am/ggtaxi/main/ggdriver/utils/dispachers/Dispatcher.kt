/*
 * Keeps subscribers in a thread-safe deque and calls each of them synchronously for every
 * dispatched event.
 */
package am.ggtaxi.main.ggdriver.utils.dispachers

import java.util.concurrent.ConcurrentLinkedDeque

object Dispatcher {
    private val subscribers = ConcurrentLinkedDeque<Dispatchable>()

    fun dispatch(eventId: EventId, data: Any? = null) {
        // push puts the newest subscriber at the head, so reversing calls the oldest subscriber
        // first.
        subscribers.reversed().forEach {
            it.onEvent(eventId, data)
        }
    }

    fun subscribe(dispatchable: Dispatchable) {
        // Subscribing twice adds a second entry, so that object then receives each event twice.
        subscribers.push(dispatchable)
    }

    fun unsubscribe(dispatchable: Dispatchable) {
        subscribers.remove(dispatchable)
    }
}

/*
 * Receiver for Dispatcher: each subscriber gets every event id with its untyped payload.
 */
package am.ggtaxi.main.ggdriver.utils.dispachers

interface Dispatchable {
    fun onEvent(eventId: EventId, data: Any?)
}

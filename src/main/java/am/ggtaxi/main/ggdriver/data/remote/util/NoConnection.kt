package am.ggtaxi.main.ggdriver.data.remote.util

/**
 * View state with no payload, used for the no-connection case.
 */
class NoConnection<T> : ViewState<T>()

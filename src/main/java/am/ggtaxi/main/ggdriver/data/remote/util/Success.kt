/*
 * Holds a result value as the data-carrying ViewState case.
 */
package am.ggtaxi.main.ggdriver.data.remote.util

class Success<out T>(val data: T) : ViewState<T>()

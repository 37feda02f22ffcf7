/*
 * Sealed root of view states, so a when over its subclasses can be exhaustive.
 */
package am.ggtaxi.main.ggdriver.data.remote.util

sealed class ViewState<out T>

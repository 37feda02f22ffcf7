/*
 * Result variant wrapping data of type T, handed to onSuccess actions.
 */
package am.ggtaxi.main.ggdriver.domain.model

data class Success<T>(val data: T) : ResultBase<T>()

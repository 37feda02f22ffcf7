/*
 * Sealed result type whose extension handlers run an action only for their matching variant, then
 * return the same result so calls can chain.
 */
package am.ggtaxi.main.ggdriver.domain.model

sealed class ResultBase<out T>

inline fun <T> ResultBase<T>.onSuccess(action: (value: T) -> Unit): ResultBase<T> {
    if (this is Success)
        action(data)

    return this
}


inline fun <T> ResultBase<T>.onFailure(action: (error: ErrorBase) -> Unit): ResultBase<T> {

    if (this is Failure)
        action(error)

    return this
}

/**
 * The error argument is always null here.
 */
inline fun <T> ResultBase<T>.onInternetFailure(action: (error: ErrorBase?) -> Unit): ResultBase<T> {

    if (this is InternetFailure)
        action(null)

    return this
}


const val ERROR_CODE_LOCKED = "LOCKED"

package am.ggtaxi.main.ggdriver.data.remote.util

import am.ggtaxi.main.ggdriver.data.UserInfoNew
import am.ggtaxi.main.ggdriver.data.remote.dto.ErrorImpl
import am.ggtaxi.main.ggdriver.data.remote.dto.ResponseBase
import am.ggtaxi.main.ggdriver.data.remote.dto.deleteaccount.ResponseDeleteAccountErrorModel
import am.ggtaxi.main.ggdriver.domain.model.ErrorBase
import am.ggtaxi.main.ggdriver.domain.model.Failure
import am.ggtaxi.main.ggdriver.domain.model.InternetFailure
import am.ggtaxi.main.ggdriver.domain.model.ResultBase
import am.ggtaxi.main.ggdriver.domain.model.Success
import am.ggtaxi.main.ggdriver.domain.preference.AppPreferences
import am.ggtaxi.main.ggdriver.utils.extensions.json
import android.util.Log
import java.io.IOException
import retrofit2.Response

/**
 * Used for endpoints whose body is a ResponseBase envelope; T may be null, so mapping is reached
 * only through safe calls.
 */
fun <K : ResponseBase<T>, T : DomainMapper<R>?, R> Response<K>.baseResponseToDomainData(): ResultBase<R?> {
    try {
        if (isSuccessful) {
            // The let runs on the whole nullable chain and only a non-null result returns early,
            // so a null body, null data or null mapping result all end in Success(null).
            body()?.data?.mapToDomainModel().let {
                if (it != null) return Success(it)
            }
            return Success(null)
        }

        if (!isSuccessful) {
            // The branch only picks a log tag; the Failure below is the same for every code, e.g.
            // a 404 yields ErrorImpl(message, 404, null).
            when (code()) {
                403 -> logResponse("ERROR_FORBIDDEN::::::::: ${this.code()}")
                0 -> logResponse("NOT_DRIVER::::::::: ${this.code()}")
                401 -> logResponse("ERROR_UNAUTHORIZED::::::::: ${this.code()}")
                404 -> logResponse("ERROR_ROUTE::::::::: ${this.code()}")
                500 -> logResponse("ERROR_SERVER::::::::: ${this.code()}")
                400 -> logResponse("ERROR_PARTNER::::::::: ${this.code()}")
                502 -> logResponse("ERROR_DNS::::::::: ${this.code()}")
                1 -> logResponse("TRY_AGAIN_LATER::::::::: ${this.code()}")
                511 -> logResponse("ERROR_UNDEFINED::::::::: ${this.code()}")
                else -> logResponse("Code::::::::: ${this.code()}")
            }

            return Failure(ErrorImpl(this.message(), this.code(), null))
        }
        return InternetFailure
    } catch (e: IOException) {
        // An IOException raised while handling the response is returned as a Failure instead of
        // being thrown, with the exception's hash code in the code slot.
        return Failure(ErrorImpl(e.message, e.hashCode(), null))
    }
}

/**
 * Like baseResponseToDomainData, but a 400 error body is parsed so the Failure can carry domain
 * error details.
 */
fun <K : ResponseBase<T>, T : DomainMapper<R>, R> Response<K>.errorResponseToDomainData(): ResultBase<R?> {
    try {
        if (isSuccessful) {
            body()?.data?.mapToDomainModel().let {
                if (it != null) return Success(it)
            }
            return Success(null)
        }

        val errorBody = errorBody()
        // A failed response with no error body skips this block and ends in InternetFailure.
        if (!isSuccessful && errorBody != null) {
            if (code() == 400) {
                try {
                    // string() consumes the error body stream, so the body cannot be read again
                    // after this call.
                    val responseModel =
                        json.decodeFromString(ResponseDeleteAccountErrorModel.serializer(), errorBody.string())
                    return Failure(ErrorImpl(this.message(), this.code(), responseModel.mapToDomainModel()))
                } catch (exception: Exception) {
                    return Failure(ErrorImpl(this.message(), this.code(), null))
                }
            }
            // Statuses other than 400 never have their error body read.
            return Failure(ErrorImpl(this.message(), this.code(), null))
        }
        return InternetFailure
    } catch (e: IOException) {
        return Failure(ErrorImpl(e.message, e.hashCode(), null))
    }
}

/**
 * For endpoints whose body is itself the mapper, with no ResponseBase wrapper; a failure is logged
 * and returned only when an error body exists, otherwise InternetFailure comes back.
 */
fun <T : DomainMapper<R>, R> Response<T>.responseToDomainData(): ResultBase<R?> {
    try {
        if (isSuccessful) {
            body()?.mapToDomainModel().let {
                if (it != null) return Success(it)
            }
            return Success(null)
        }

        if (!isSuccessful && errorBody() != null) {
            when (code()) {
                403 -> logResponse("ERROR_FORBIDDEN::::::::: ${this.code()}")
                0 -> logResponse("NOT_DRIVER::::::::: ${this.code()}")
                401 -> logResponse("ERROR_UNAUTHORIZED::::::::: ${this.code()}")
                404 -> logResponse("ERROR_ROUTE::::::::: ${this.code()}")
                500 -> logResponse("ERROR_SERVER::::::::: ${this.code()}")
                400 -> logResponse("ERROR_PARTNER::::::::: ${this.code()}")
                502 -> logResponse("ERROR_DNS::::::::: ${this.code()}")
                1 -> logResponse("TRY_AGAIN_LATER::::::::: ${this.code()}")
                511 -> logResponse("ERROR_UNDEFINED::::::::: ${this.code()}")
                else -> logResponse("Code::::::::: ${this.code()}")
            }

            return Failure(ErrorImpl(this.message(), this.code(), null))
        }
        return InternetFailure
    } catch (e: IOException) {
        return Failure(ErrorImpl(e.message, e.hashCode(), null))
    }
}

fun <K : ResponseBase<T>, T : DomainMapper<R>, R> Response<K>.responseLoginToDomainData(
    userInfo: UserInfoNew,
    pref: AppPreferences,
): ResultBase<R?> {
    try {
        if (isSuccessful) {
            // checkHeader receives this response with userInfo and pref before the body is mapped,
            // so it runs even when the body or its data turns out null.
            checkHeader(userInfo, pref)
            body()?.data?.mapToDomainModel().let {
                if (it != null) return Success(it)
            }
            return Success(null)
        }

        if (!isSuccessful) {
            when (code()) {
                403 -> logResponse("ERROR_FORBIDDEN::::::::: ${this.code()}")
                0 -> logResponse("NOT_DRIVER::::::::: ${this.code()}")
                401 -> logResponse("ERROR_UNAUTHORIZED::::::::: ${this.code()}")
                404 -> logResponse("ERROR_ROUTE::::::::: ${this.code()}")
                500 -> logResponse("ERROR_SERVER::::::::: ${this.code()}")
                400 -> logResponse("ERROR_PARTNER::::::::: ${this.code()}")
                502 -> logResponse("ERROR_DNS::::::::: ${this.code()}")
                1 -> logResponse("TRY_AGAIN_LATER::::::::: ${this.code()}")
                511 -> logResponse("ERROR_UNDEFINED::::::::: ${this.code()}")
                else -> logResponse("Code::::::::: ${this.code()}")
            }

            return Failure(ErrorImpl(this.message(), this.code(), null))
        }
        return InternetFailure
    } catch (e: IOException) {
        return Failure(ErrorImpl(e.message, e.hashCode(), null))
    }
}

/**
 * Maps each element separately: data [a, null] yields [a', null], keeping size and order; an empty
 * list yields Success(emptyList()) and null data yields Success(null).
 */
fun <K : ResponseBase<out List<T>?>?, T : DomainMapper<R>?, R> Response<K>.responseToListDomainData(): ResultBase<List<R?>?> {
    try {
        if (isSuccessful) {
            body()?.data?.map {
                it?.mapToDomainModel()
            }.let {
                if (it != null) return Success(it)
            }
            return Success(null)
        }

        if (!isSuccessful) {
            when (code()) {
                403 -> logResponse("ERROR_FORBIDDEN::::::::: ${this.code()}")
                0 -> logResponse("NOT_DRIVER::::::::: ${this.code()}")
                401 -> logResponse("ERROR_UNAUTHORIZED::::::::: ${this.code()}")
                404 -> logResponse("ERROR_ROUTE::::::::: ${this.code()}")
                500 -> logResponse("ERROR_SERVER::::::::: ${this.code()}")
                400 -> logResponse("ERROR_PARTNER::::::::: ${this.code()}")
                502 -> logResponse("ERROR_DNS::::::::: ${this.code()}")
                1 -> logResponse("TRY_AGAIN_LATER::::::::: ${this.code()}")
                511 -> logResponse("ERROR_UNDEFINED::::::::: ${this.code()}")
                else -> logResponse("Code::::::::: ${this.code()}")
            }

            return Failure(ErrorImpl(this.message(), this.code(), null))
        }
        return InternetFailure
    } catch (e: IOException) {
        return Failure(ErrorImpl(e.message, e.hashCode(), null))
    }
}

// The body is passed on as is, even when it is null
@Suppress("UNCHECKED_CAST")
fun <T> Response<T>.onSuccess(action: (T) -> Unit): Response<T> {
    // Returns the same response so a failure handler can be chained, as in response.onSuccess {
    // }.onFailure { }; onFailure returns Unit, so it has to come last.
    if (this.isSuccessful)
        action.invoke((this.body() as T))
    return this
}

fun <T> Response<T>.onFailure(action: (ErrorBase) -> Unit) {
    // Fires only when the response failed and carries an error body; a failed response without one
    // triggers neither this nor onSuccess.
    if (!this.isSuccessful && this.errorBody() != null) {
        when (code()) {
            403 -> logResponse("ERROR_FORBIDDEN::::::::: ${this.code()}")
            0 -> logResponse("NOT_DRIVER::::::::: ${this.code()}")
            401 -> logResponse("ERROR_UNAUTHORIZED::::::::: ${this.code()}")
            404 -> logResponse("ERROR_ROUTE::::::::: ${this.code()}")
            500 -> logResponse("ERROR_SERVER::::::::: ${this.code()}")
            400 -> logResponse("ERROR_PARTNER::::::::: ${this.code()}")
            502 -> logResponse("ERROR_DNS::::::::: ${this.code()}")
            1 -> logResponse("TRY_AGAIN_LATER::::::::: ${this.code()}")
            511 -> logResponse("ERROR_UNDEFINED::::::::: ${this.code()}")
            else -> logResponse("Code::::::::: ${this.code()}")
        }

        action.invoke(ErrorImpl(this.message(), this.code(), null))
    }
}


// The body is passed on as is, even when it is null
@Suppress("UNCHECKED_CAST")
fun <K : ResponseBase<T>, T> Response<K>.onBaseSuccess(action: (K) -> Unit): Response<K> {
    // Same chaining contract as onSuccess, typed to the ResponseBase envelope K.
    if (this.isSuccessful)
        action.invoke((this.body() as K))
    return this
}

fun <K : ResponseBase<T>, T> Response<K>.onBaseFailure(action: (ErrorBase) -> Unit) {
    // Unlike onFailure, this fires on every unsuccessful response, whether or not an error body is
    // present.
    if (!this.isSuccessful) {
        when (code()) {
            403 -> logResponse("ERROR_FORBIDDEN::::::::: ${this.code()}")
            0 -> logResponse("NOT_DRIVER::::::::: ${this.code()}")
            401 -> logResponse("ERROR_UNAUTHORIZED::::::::: ${this.code()}")
            404 -> logResponse("ERROR_ROUTE::::::::: ${this.code()}")
            500 -> logResponse("ERROR_SERVER::::::::: ${this.code()}")
            400 -> logResponse("ERROR_PARTNER::::::::: ${this.code()}")
            502 -> logResponse("ERROR_DNS::::::::: ${this.code()}")
            1 -> logResponse("TRY_AGAIN_LATER::::::::: ${this.code()}")
            511 -> logResponse("ERROR_UNDEFINED::::::::: ${this.code()}")
            else -> logResponse("Code::::::::: ${this.code()}")
        }

        action.invoke(ErrorImpl(this.message(), this.code(), null))
    }
}

/**
 * Callback form of the 400 parsing in errorResponseToDomainData; it logs nothing, and a failure
 * without an error body calls no action.
 */
fun <K : ResponseBase<T>, T> Response<K>.onBaseFailureModel(action: (ErrorBase) -> Unit) {
    val errorBody = errorBody()
    if (!isSuccessful && errorBody != null) {
        if (code() == 400) {
            try {
                // Reading string() consumes the error body, so later code cannot read it again.
                val responseModel =
                    json.decodeFromString(ResponseDeleteAccountErrorModel.serializer(), errorBody.string())
                action.invoke(ErrorImpl(message(), code(), responseModel.mapToDomainModel()))
            } catch (exception: Exception) {
                action.invoke(ErrorImpl(message(), code(), null))
            }
        } else {
            action.invoke(ErrorImpl(message(), code(), null))
        }
    }
}

/**
 * Sends all status logging to the single RESPONSE_LOG tag at debug level.
 */
fun logResponse(value: String) = log(RESPONSE_LOG, value)

private const val RESPONSE_LOG = "RESPONSE_LOG"

/**
 * The Int that Log.d returns becomes the return value of both log and logResponse.
 */
fun log(key: String, value: String) = Log.d(key, value)

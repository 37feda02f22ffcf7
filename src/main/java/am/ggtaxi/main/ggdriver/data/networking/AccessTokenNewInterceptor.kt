/*
 * Adds an auth token as the authorization header of each request passing through this interceptor.
 * The token is taken from the preferences first, with the Koin-held UserInfoNew token as the
 * fallback. When neither holds a token, the request goes out unchanged. When a request that
 * carries a token fails with an IOException, a synthetic plain-text response is returned instead
 * of rethrowing: code 404 for an unknown host or refused connection, and 500 otherwise.
 */
package am.ggtaxi.main.ggdriver.data.networking

import am.ggtaxi.main.ggdriver.data.UserInfoNew
import am.ggtaxi.main.ggdriver.domain.preference.AppPreferences

import java.io.IOException
import java.net.ConnectException
import java.net.UnknownHostException

import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.koin.java.KoinJavaComponent

class AccessTokenNewInterceptor(private val preferences: AppPreferences) :
    Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {

        // An empty preference token counts as absent, so an empty string in the preferences still
        // falls back to UserInfoNew.
        var tempToken = if (preferences.userToken.isNullOrEmpty()) {
            KoinJavaComponent.get<UserInfoNew>(UserInfoNew::class.java).authToken
        } else {
            preferences.userToken
        }

        // With no token the request is not wrapped in try/catch, so its IOExceptions reach the
        // caller.
        return if (tempToken.isNullOrEmpty()) {
            chain.proceed(chain.request())
        } else {
            val request: Request = chain.request()
            val newRequest: Request = request.newBuilder()
                .header("authorization", tempToken).build()
            try {
                chain.proceed(newRequest)
            } catch (e: IOException) {
                val responseBody =
                    "Error!!".toResponseBody("text/plain".toMediaTypeOrNull())
                when (e) {
                    is UnknownHostException, is ConnectException -> {
                        // This response is built on the original request, not newRequest, so it
                        // does not show the added header.
                        Response.Builder()
                            .request(chain.request())
                            .protocol(Protocol.HTTP_1_1)
                            .body(responseBody)
                            .code(404)
                            .message("Network error: Unable to connect to the server")
                            .build()
                    }
                    else -> {
                        Response.Builder()
                            .request(chain.request())
                            .protocol(Protocol.HTTP_1_1)
                            .body(responseBody)
                            .code(500)
                            .message("Network error: Please try again")
                            .build()
                    }
                }
            }
        }
    }
}

package am.ggtaxi.main.ggdriver.data.networking

import am.ggtaxi.main.ggdriver.data.UserInfoNew
import am.ggtaxi.main.ggdriver.data.remote.api.TokenApi
import am.ggtaxi.main.ggdriver.data.remote.dto.ResponseBase
import am.ggtaxi.main.ggdriver.data.remote.dto.auth.request.RefreshTokenRequestModel
import am.ggtaxi.main.ggdriver.data.remote.dto.auth.response.UserAuthModel
import am.ggtaxi.main.ggdriver.domain.preference.AppPreferences
import am.ggtaxi.main.ggdriver.manager.IntercomManager
import am.ggtaxi.main.ggdriver.utils.Constants

import android.os.ConditionVariable

import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory

import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json

import okhttp3.Authenticator
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import org.koin.java.KoinJavaComponent

class AuthTokenAuthenticator(
    private val pref: AppPreferences,
    private val intercom: IntercomManager,
    private val json: Json
) :
    Authenticator {

    private val lock = ConditionVariable(true)
    private val isRefreshing = AtomicBoolean(false)

    // * If the response is unauthorized, it attempts to refresh the authentication token using the refresh token.
    // * Refreshing of the token is asynchronous and may require some time,
    // * I utilize a ConditionVariable to block the execution until the refresh process completes.
    // * If the new token is obtained, the original request is made again with the updated token.
    // * This Authenticator implementation handles the automatic refresh of the authentication
    // * token when the server responds with an "Unauthorized" status.
    //    -> it allows the subsequent API requests made by the application to include the updated
    //    -> authentication token and ensures the user remains authenticated.

    override fun authenticate(route: Route?, response: Response): Request? {

        // * if the request has the "Refresh" header, it returns null to avoid recursive authentication loop.
        if (response.request.header("Refresh") != null) return null

        // Only the thread that flips the flag performs the refresh. Concurrent 401s take the else
        // branch and wait on the lock.
        if (isRefreshing.compareAndSet(false, true)) {
            // Closing before refreshing makes waiting threads block until open() below.
            lock.close()
            // authenticate must return synchronously, so runBlocking waits for the suspend refresh
            // call.
            try {
                runBlocking {
                    val refreshToken = pref.userRefreshToken
                    // Without a refresh token the session cannot be renewed, so no server call is
                    // made.
                    if (refreshToken.isNullOrEmpty()) {
                        KoinJavaComponent.get<UserInfoNew>(UserInfoNew::class.java).logOut()
                    } else {
                        val res = refreshToken(refreshToken)
                        if (res.isSuccessful) {
                            // The new access token is read from the Authorization response header, not
                            // from the body.
                            val newToken = res.headers()["Authorization"]
                            pref.userToken = newToken
                            KoinJavaComponent.get<UserInfoNew>(UserInfoNew::class.java).authToken = newToken
                            // A new refresh token is stored only when a body is present.
                            res.body()?.mapToDomainModel()?.let {
                                pref.userRefreshToken = (
                                    it.refreshToken
                                )
                            }
                        } else {
                            // Any unsuccessful refresh response ends the session in both Intercom and
                            // UserInfo.
                            intercom.logout()
                            KoinJavaComponent.get<UserInfoNew>(UserInfoNew::class.java).logOut()
                        }
                    }
                }
            } finally {
                // This releases waiting threads before another refresh may start.
                lock.open()
                isRefreshing.set(false)
            }

            val token = currentToken()
            return if (token != null) response.makeAuthenticatedRequest(token) else null
        } else {
            // * blocks the execution until the lock is opened by the ConditionVariable.
            // * If the refresh token is successfully obtained, it makes the request using the newly refreshed token by calling the makeAuthenticatedRequest function.
            // * If the refresh token could not be obtained within the specified timeout period, it returns null.

            if (lock.block(10000)) {
                val token = currentToken()
                if (token != null) {
                    return response.makeAuthenticatedRequest(token)
                }
            }
        }
        // On a 10000 ms (10 s) timeout or a missing token, null tells OkHttp not to retry and to
        // pass the 401 to the caller.
        return null
    }

    // * the current authentication token, taken from the preferences or, if empty there, from the user info.
    private fun currentToken(): String? =
        if (pref.userToken.isNullOrEmpty())
            KoinJavaComponent.get<UserInfoNew>(UserInfoNew::class.java).authToken
        else
            pref.userToken

    /**
     * This uses a separate client with only logging, without this authenticator or the token
     * interceptor, so the refresh call cannot re-enter authenticate.
     */
    private suspend fun refreshToken(refreshToken: String): retrofit2.Response<ResponseBase<UserAuthModel>> {


        val interceptor = HttpLoggingInterceptor()
        interceptor.level = HttpLoggingInterceptor.Level.BASIC

        val client = OkHttpClient.Builder()
            .addInterceptor(interceptor)
            .build()

        val specificService: TokenApi = Retrofit.Builder()
            .baseUrl(Constants.API_BASE_v4)
            .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
            .client(client).build().create(TokenApi::class.java)


        return specificService.refreshToken(RefreshTokenRequestModel(refreshToken))
    }

    /**
     * The old header is removed first so the retried request carries exactly one Authorization
     * value. addHeader alone would append a second one.
     */
    private fun Response.makeAuthenticatedRequest(accessToken: String): Request {
        return request
            .newBuilder()
            .run {
                removeHeader("Authorization")
                addHeader("Authorization", accessToken)
                build()
            }
    }
}

package am.ggtaxi.main.ggdriver.data.remote.api

import am.ggtaxi.main.ggdriver.BuildConfig
import am.ggtaxi.main.ggdriver.data.remote.dto.auth.request.LoginRequestModel
import am.ggtaxi.main.ggdriver.utils.extensions.json

import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory

import java.net.URI

import kotlinx.coroutines.runBlocking

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

import retrofit2.Retrofit

import standin.Backend

/**
 * The backend stand-in (stubs/server) and the app's Retrofit interfaces, DTOs and Json agree: sign
 * in through OAuthApi, then read partners/accounts/config with the returned token (the test build
 * points the app at the stand-in, -Pstandin).
 */
class StandInBackendTest {

    @Test
    fun signInThenReadUserConfig() = runBlocking {
        val api = URI(BuildConfig.NEW_BASE_URL)
        Backend.start(api.port, URI(BuildConfig.SOCKET_URL).port).use {
            var token: String? = null
            // The interceptor reads token on every request, so calls made before it is set go out
            // unchanged and later calls carry it as the authorization header.
            val client = OkHttpClient.Builder().addInterceptor { chain ->
                val request = chain.request()
                chain.proceed(token?.let { request.newBuilder().header("authorization", it).build() } ?: request)
            }.build()
            val retrofit = Retrofit.Builder()
                .baseUrl(BuildConfig.NEW_BASE_URL)
                .client(client)
                .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
                .build()
            val oAuthApi = retrofit.create(OAuthApi::class.java)

            // A wrong password must come back as a 403 response, which Retrofit's Response exposes
            // as a code rather than an exception.
            assertEquals(403, oAuthApi.login(LoginRequestModel(mobile = Backend.SEED_PHONE, password = "wrong")).code())
            val login = oAuthApi.login(LoginRequestModel(mobile = Backend.SEED_PHONE, password = Backend.SEED_PASSWORD, platform = "Android"))
            assertTrue(login.isSuccessful)
            assertEquals("DRIVER", login.headers()["X-Auth-UserType"])
            // The refresh token must match in the X-Auth-Token header and in the body.
            assertEquals(login.headers()["X-Auth-Token"], login.body()?.data?.refreshToken)
            // The access token arrives in the authorization response header; setting it here
            // authorizes the config request below.
            token = login.headers()["authorization"]

            val config = retrofit.create(NewNetworkApi::class.java).getUserConfig().body()?.data?.mapToDomainModel()
            assertEquals(Backend.SEED_PHONE, config?.mobile)
            assertTrue(config?.userConfigTypesList.orEmpty().any { it?.typeId == 1 })
        }
    }
}

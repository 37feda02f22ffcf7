package am.ggtaxi.main.ggdriver.di

import am.ggtaxi.main.ggdriver.BuildConfig
import am.ggtaxi.main.ggdriver.DriverApplication
import am.ggtaxi.main.ggdriver.domain.preference.AppPreferences
import am.ggtaxi.main.ggdriver.utils.Constants

import android.provider.Settings

import androidx.lifecycle.ViewModel

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer

import java.net.InetSocketAddress
import java.net.URI
import java.util.zip.GZIPInputStream

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

import retrofit2.Retrofit

/**
 * The Koin graph DriverApplication starts (as Android starts it, from the manifest) is complete:
 * every definition the five modules declare resolves, and the v4 API client sends the stored token
 * and refreshes it on 401.
 */
@RunWith(RobolectricTestRunner::class)
class KoinGraphTest {

    @Before
    fun setUp() {
        // AppPreferences encrypts stored strings salted with the device's ANDROID_ID (the JVM's
        // PBEWithMD5AndDES takes an 8-byte salt).
        val resolver = RuntimeEnvironment.getApplication().contentResolver
        // Both the Secure and the System tables get the same value, so either lookup finds it.
        Settings.Secure.putString(resolver, Settings.Secure.ANDROID_ID, "01234567")
        Settings.System.putString(resolver, Settings.Secure.ANDROID_ID, "01234567")
    }

    @After
    fun tearDown() {
        // startKoin refuses to run while Koin is already started, so without this the next test's
        // application would fail to start.
        stopKoin()
    }

    @OptIn(KoinInternalApi::class)
    @Test
    fun everyDefinitionResolves() {
        assertTrue(RuntimeEnvironment.getApplication() is DriverApplication)
        val koin = GlobalContext.get()
        // A definition can sit under several registry keys, one per bound type, so distinct keeps
        // each definition once.
        val definitions = koin.instanceRegistry.instances.values.map { it.beanDefinition }.distinct()
        // Each definition is resolved by its primary type and qualifier, and failures are
        // collected as text rather than stopping at the first.
        val failures = definitions.mapNotNull { definition ->
            runCatching { koin.get<Any>(definition.primaryType, definition.qualifier) }
                .exceptionOrNull()
                ?.let { "${definition.primaryType.simpleName} ${definition.qualifier ?: ""}: $it" }
        }
        // With the joined failures as the message, one run prints every definition that failed.
        assertEquals(failures.joinToString("\n"), emptyList<String>(), failures)

        val names = definitions.map { it.primaryType.simpleName.orEmpty() }
        // Both spellings of the suffix count toward the 22, and adding or removing a definition
        // changes these totals and fails here.
        assertEquals(22, names.count { it.endsWith("Interactor") || it.endsWith("Iteractor") })
        assertEquals(21, names.count { it.endsWith("Repository") })
        // ViewModels are counted by assignability rather than by name.
        assertEquals(27, definitions.count { ViewModel::class.java.isAssignableFrom(it.primaryType.java) })
    }

    @Test
    fun apiRequestsCarryTheStoredTokenGzipped() {
        val koin = GlobalContext.get()
        val client = koin.get<OkHttpClient>(named("gzipOkHttpClient"))
        // The v4 Retrofit must use this very client, so what holds here also holds for the API
        // interfaces built on it.
        assertSame(client, koin.get<Retrofit>(named("new_net_api")).callFactory())
        // The client's interceptor should read this token back from preferences and add it.
        koin.get<AppPreferences>().userToken = "stored-token"

        val seen = mutableListOf<Triple<String?, String?, String>>()
        // Port 0 lets the system pick a free port; the handler records authorization,
        // Content-Encoding and the body, decompressed when gzip.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { exchange ->
                val body = exchange.requestBody.readBytes()
                val encoding = exchange.requestHeaders.getFirst("Content-Encoding")
                val text = if (encoding == "gzip") GZIPInputStream(body.inputStream()).readBytes() else body
                seen += Triple(exchange.requestHeaders.getFirst("authorization"), encoding, String(text))
                exchange.reply(200, "{}")
            }
            start()
        }
        try {
            val response = client.newCall(
                Request.Builder()
                    .url("http://127.0.0.1:${server.address.port}/v4/partners/accounts/config")
                    .post("{\"a\":1}".toRequestBody("application/json".toMediaType()))
                    .build()
            ).execute()
            assertEquals(200, response.code)
            // Exactly one request must arrive, carrying the stored token, gzip-encoded, with a
            // body that decompresses to the posted JSON.
            assertEquals(listOf(Triple("stored-token", "gzip", "{\"a\":1}")), seen)
        } finally {
            server.stop(0)
        }
    }

    @Test
    fun unauthorizedResponseRefreshesTheToken() {
        // The refresh call goes to Constants.API_BASE_v4, a local port only in the stand-in build.
        val api = URI(Constants.API_BASE_v4)
        val koin = GlobalContext.get()
        val pref = koin.get<AppPreferences>()
        pref.userToken = "old-token"
        pref.userRefreshToken = "refresh-1"

        var refreshBody: String? = null
        // This server must bind the fixed port from API_BASE_v4, because the refresh URL comes
        // from that constant and not from the test.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", api.port), 0).apply {
            createContext("${api.path}auth/refreshToken") { exchange ->
                refreshBody = String(exchange.requestBody.readBytes())
                exchange.responseHeaders.add("Authorization", "new-token")
                exchange.reply(200, "{\"data\":{\"refreshToken\":\"refresh-2\"}}")
            }
            // Traced: old-token gets 401, the refresh sends refresh-1 and receives new-token and
            // refresh-2, and the retry with new-token gets 200.
            createContext("${api.path}partners/orders") { exchange ->
                val token = exchange.requestHeaders.getFirst("authorization")
                exchange.reply(if (token == "new-token") 200 else 401, "{}")
            }
            start()
        }
        try {
            val response = koin.get<OkHttpClient>(named("gzipOkHttpClient")).newCall(
                Request.Builder().url("${Constants.API_BASE_v4}partners/orders").build()
            ).execute()
            assertEquals(200, response.code)
            assertNotNull(refreshBody)
            // The refresh request body must carry the stored refresh token.
            assertTrue(refreshBody!!.contains("refresh-1"))
            // Both new values must be written back to preferences.
            assertEquals("new-token", pref.userToken)
            assertEquals("refresh-2", pref.userRefreshToken)
        } finally {
            server.stop(0)
        }
    }

    /**
     * The exact byte length is sent before the body, and use closes the body stream, which ends
     * the exchange.
     */
    private fun HttpExchange.reply(code: Int, body: String) {
        val bytes = body.toByteArray()
        responseHeaders.add("Content-Type", "application/json")
        sendResponseHeaders(code, bytes.size.toLong())
        responseBody.use { it.write(bytes) }
    }
}

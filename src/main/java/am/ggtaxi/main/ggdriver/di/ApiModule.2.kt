package am.ggtaxi.main.ggdriver.di

import am.ggtaxi.main.ggdriver.data.remote.api.CounterApi
import am.ggtaxi.main.ggdriver.data.remote.api.GeoCodeApi
import am.ggtaxi.main.ggdriver.data.remote.api.MTSNetworkApi
import am.ggtaxi.main.ggdriver.data.remote.api.NewNetworkApi
import am.ggtaxi.main.ggdriver.data.remote.api.OAuthApi
import am.ggtaxi.main.ggdriver.data.remote.api.ShuttleApi
import am.ggtaxi.main.ggdriver.data.remote.api.SimpleOrderApi
import am.ggtaxi.main.ggdriver.data.remote.api.TokenApi
import am.ggtaxi.main.ggdriver.utils.Constants

import android.util.Log

import java.security.KeyStore
import java.security.cert.X509Certificate

import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

import okhttp3.OkHttpClient

import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

import retrofit2.Converter
import retrofit2.Retrofit

private const val CONTENT_TYPE = "application/json"

/**
 * Timeout in seconds, used by both OkHttp clients for connect, read and write.
 */
internal const val TIMEOUT = 60L

/**
 * Retrofit requires the base URL path to end in "/" and throws at build() otherwise. Only the HTTP
 * client and URL differ from the geocode builder.
 */
fun provideNewNetworkApiService(okHttpClient: OkHttpClient, asConverterFactory: Converter.Factory): Retrofit =
	Retrofit.Builder()
		.client(okHttpClient)
		.baseUrl(Constants.API_BASE_v4)
		.addConverterFactory(asConverterFactory)
		.build()

fun provideGeoCodeApiService(okHttpClient: OkHttpClient, asConverterFactory: Converter.Factory): Retrofit =
	Retrofit.Builder()
		.client(okHttpClient)
		.baseUrl(Constants.API_GEOCODE_v4)
		.addConverterFactory(asConverterFactory)
		.build()

/**
 * Each call builds a new SSLContext. Any checked failure from getInstance or init is rethrown
 * unchecked.
 */
internal fun getSslSocketFactory(): SSLSocketFactory =
	try {
		SSLContext.getInstance("SSL")
			.apply {
				// Null key managers mean no client certificate is offered; null randomness selects
				// the default source.
				init(null, arrayOf(trustManager), null)
			}.socketFactory
	} catch (e: Exception) {
		throw RuntimeException(e)
	}

fun provideNetworkApi(retrofit: Retrofit): TokenApi = retrofit.create(TokenApi::class.java)

fun provideNewNetworkApi(retrofit: Retrofit): NewNetworkApi = retrofit.create(NewNetworkApi::class.java)

fun provideOAuthApi(retrofit: Retrofit): OAuthApi = retrofit.create(OAuthApi::class.java)

fun provideCounterApi(retrofit: Retrofit): CounterApi = retrofit.create(CounterApi::class.java)

fun provideSimpleOrderApi(retrofit: Retrofit): SimpleOrderApi = retrofit.create(SimpleOrderApi::class.java)

fun provideShuttleApi(retrofit: Retrofit): ShuttleApi = retrofit.create(ShuttleApi::class.java)

fun provideGeoCodeApi(retrofit: Retrofit): GeoCodeApi = retrofit.create(GeoCodeApi::class.java)

fun provideMTSNetworkApi(retrofit: Retrofit): MTSNetworkApi = retrofit.create(MTSNetworkApi::class.java)

// The platform's default trust manager, backed by the system trust store
private val defaultTrustManager: X509TrustManager by lazy {
	// The cast picks the KeyStore overload of init, and null loads the system store. first()
	// throws if the factory returns no X509 manager.
	TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
		.apply { init(null as KeyStore?) }
		.trustManagers
		.filterIsInstance<X509TrustManager>()
		.first()
}

/**
 * Every check is delegated, so this accepts exactly the chains the system trust store accepts; it
 * only adds log lines.
 */
internal val trustManager: X509TrustManager = object : X509TrustManager {
	override fun checkClientTrusted(chain: Array<out X509Certificate>?, authType: String?) {
		Log.i("TAG", "checkClientTrusted: ")
		defaultTrustManager.checkClientTrusted(chain, authType)
	}

	override fun checkServerTrusted(chain: Array<out X509Certificate>?, authType: String?) {
		Log.i("", "checkServerTrusted: ")
		defaultTrustManager.checkServerTrusted(chain, authType)
	}

	override fun getAcceptedIssuers(): Array<X509Certificate> {
		return defaultTrustManager.acceptedIssuers
	}
}

/**
 * Each single is built lazily on its first get and then reused for the container's lifetime.
 */
val networkModule: Module = module {

	single(named("gzipOkHttpClient"), definition = GzipOkHttpClientProvider)

	single(named("sslOkHttpClient"), definition = SslOkHttpClientProvider)

	// Both Retrofit instances take the same unqualified Converter.Factory from the graph.
	single(named("new_net_api")) {
		provideNewNetworkApiService(get(named("gzipOkHttpClient")), get())
	}

	single(named("geo_code_api")) {
		provideGeoCodeApiService(get(named("sslOkHttpClient")), get())
	}

	single<OAuthApi> { provideOAuthApi(get(named("new_net_api"))) }

	single<CounterApi> { provideCounterApi(get(named("new_net_api"))) }

	single(definition = SimpleOrderApiProvider)

	single(definition = ShuttleApiProvider)

	single(definition = TokenApiProvider)

	single(definition = GeoCodeApiProvider)

	single(definition = MtsNetworkApiProvider)

	single(definition = PartnerDatabaseProvider)

	single(definition = NotificationDaoProvider)

	single(definition = PartnerSocketProvider)
}

val repositoryModule: Module = module {
}

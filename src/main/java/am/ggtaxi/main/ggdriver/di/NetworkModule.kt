/*
 * Registers the HTTP stack as Koin singletons: OkHttp clients under string qualifiers, one shared
 * lenient Json, and three Retrofit instances that each pair a base URL with one client and that
 * Json. API interfaces are created from those Retrofits, so an API's timeouts and interceptors
 * come from whichever Retrofit it is bound to. The database, its notification DAO and the partner
 * socket are also registered here. Qualifier strings must match exactly between definition and
 * lookup, and a mismatch surfaces only when the dependency is resolved.
 */
package am.ggtaxi.main.ggdriver.di

import am.ggtaxi.main.ggdriver.BuildConfig
import am.ggtaxi.main.ggdriver.data.database.PartnerDatabase
import am.ggtaxi.main.ggdriver.data.database.dao.NotificationDao
import am.ggtaxi.main.ggdriver.data.remote.api.CounterApi
import am.ggtaxi.main.ggdriver.data.remote.api.GeoCodeApi
import am.ggtaxi.main.ggdriver.data.remote.api.MTSNetworkApi
import am.ggtaxi.main.ggdriver.data.remote.api.NewNetworkApi
import am.ggtaxi.main.ggdriver.data.remote.api.OAuthApi
import am.ggtaxi.main.ggdriver.data.remote.api.ShuttleApi
import am.ggtaxi.main.ggdriver.data.remote.api.SimpleOrderApi
import am.ggtaxi.main.ggdriver.data.remote.api.TokenApi
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import java.util.concurrent.TimeUnit
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit

internal val networkModule = module {
    // This is a short-timeout client with no interceptors and no overall call timeout. A call can
    // therefore run past 10s if data keeps arriving within each read window.
    single<OkHttpClient>(named("okhttp_simple")) {
        OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .build()
    }

    // This client serves the MTS API. Each read may wait 60s, but callTimeout caps the whole call,
    // including redirects, retries and body transfer, at 5 minutes.
    single<OkHttpClient>(named("okhttp_mts")) {
        OkHttpClient.Builder()
            .addInterceptor(HttpLoggingInterceptor().apply {
                // Full request and response bodies are logged only in debug builds. Release builds
                // still add the interceptor, but at NONE it passes traffic through unlogged.
                level = if (BuildConfig.DEBUG)
                    HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
            })
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .callTimeout(5, TimeUnit.MINUTES)
            .build()
    }

    // The v4 API client: adds the stored token, refreshes it on 401 and gzips request bodies.
    single(named("gzipOkHttpClient"), definition = GzipOkHttpClientProvider)

    // In this module, this client backs the geocoding Retrofit.
    single(named("sslOkHttpClient"), definition = SslOkHttpClientProvider)

    // This instance is shared by all three Retrofit converters. ignoreUnknownKeys lets responses
    // carry fields the data classes lack without failing deserialization.
    single<Json> {
        Json {
            ignoreUnknownKeys = true
        }
    }

    // Retrofit requires the base URL to end with '/', otherwise build() throws. Endpoint paths are
    // resolved relative to it.
    single<Retrofit>(named("new_net_api")) {
        Retrofit.Builder()
            .baseUrl(BuildConfig.NEW_BASE_URL)
            .client(get(named("gzipOkHttpClient")))
            .addConverterFactory(
                get<Json>()
                    .asConverterFactory("application/json".toMediaType())
            )
            .build()
    }

    // Geocoding requests go through the SSL client, not the token-adding gzip client.
    single<Retrofit>(named("geo_code_api")) {
        Retrofit.Builder()
            .baseUrl(BuildConfig.GEOCODE_URL)
            .client(get(named("sslOkHttpClient")))
            .addConverterFactory(
                get<Json>().asConverterFactory("application/json".toMediaType())
            )
            .build()
    }

    // The MTS API gets its own client, so it has the long timeouts and debug logging but none of
    // the gzip client's token handling.
    single<Retrofit>(named("mts_net_api")) {
        Retrofit.Builder()
            .baseUrl(BuildConfig.MTS_BASE_URL)
            .client(get(named("okhttp_mts")))
            .addConverterFactory(
                get<Json>().asConverterFactory("application/json".toMediaType())
            )
            .build()
    }

    // These six APIs share one Retrofit, hence the same base URL and the gzip client's token
    // handling and 60s timeouts.
    single<NewNetworkApi> { get<Retrofit>(named("new_net_api")).create(NewNetworkApi::class.java) }
    single<OAuthApi> { get<Retrofit>(named("new_net_api")).create(OAuthApi::class.java) }
    single<CounterApi> { get<Retrofit>(named("new_net_api")).create(CounterApi::class.java) }
    single<SimpleOrderApi> { get<Retrofit>(named("new_net_api")).create(SimpleOrderApi::class.java) }
    single<ShuttleApi> { get<Retrofit>(named("new_net_api")).create(ShuttleApi::class.java) }
    single<TokenApi> { get<Retrofit>(named("new_net_api")).create(TokenApi::class.java) }
    // Geocoding and MTS each have their own Retrofit, so their base URLs and clients differ from
    // the six APIs above.
    single<GeoCodeApi> { get<Retrofit>(named("geo_code_api")).create(GeoCodeApi::class.java) }
    single<MTSNetworkApi> { get<Retrofit>(named("mts_net_api")).create(MTSNetworkApi::class.java) }

    single(definition = PartnerDatabaseProvider)
    // The DAO is taken from the single PartnerDatabase instance, so every consumer works against
    // the same database.
    single<NotificationDao> { get<PartnerDatabase>().notificationDao() }

    // Because this is registered as a single, all consumers share one socket instance.
    single(definition = PartnerSocketProvider)
}

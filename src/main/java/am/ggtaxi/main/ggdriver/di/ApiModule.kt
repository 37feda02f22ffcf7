/*
 * Wires the networking and data layers for dependency injection. Retrofit instances are built for
 * two base URLs; the API providers turn whichever Retrofit they receive into a typed client, so
 * the graph decides which URL each API uses. An SSL socket factory routes server and client
 * certificate checks through a logging trust manager that delegates every decision to the
 * platform's default trust manager, which is created lazily on the first check. A Koin module
 * binds each repository interface to a singleton definition.
 */
package am.ggtaxi.main.ggdriver.di

import am.ggtaxi.main.ggdriver.data.remote.api.CounterApi
import am.ggtaxi.main.ggdriver.data.remote.api.GeoCodeApi
import am.ggtaxi.main.ggdriver.data.remote.api.MTSNetworkApi
import am.ggtaxi.main.ggdriver.data.remote.api.NewNetworkApi
import am.ggtaxi.main.ggdriver.data.remote.api.OAuthApi
import am.ggtaxi.main.ggdriver.data.remote.api.ShuttleApi
import am.ggtaxi.main.ggdriver.data.remote.api.SimpleOrderApi
import am.ggtaxi.main.ggdriver.data.remote.api.TokenApi
import am.ggtaxi.main.ggdriver.domain.repository.addresssearch.AddressSearchRepository
import am.ggtaxi.main.ggdriver.domain.repository.auth.bypsw.AuthRepository
import am.ggtaxi.main.ggdriver.domain.repository.auth.bysms.SmsAuthRequestRepository
import am.ggtaxi.main.ggdriver.domain.repository.auth.bysms.SmsAuthVerifyRepository
import am.ggtaxi.main.ggdriver.domain.repository.balance.BalanceRepository
import am.ggtaxi.main.ggdriver.domain.repository.counter.ServerCounterRepository
import am.ggtaxi.main.ggdriver.domain.repository.deleteaccount.DeleteAccountRepository
import am.ggtaxi.main.ggdriver.domain.repository.home.HomeRepository
import am.ggtaxi.main.ggdriver.domain.repository.intro.IntroRepository
import am.ggtaxi.main.ggdriver.domain.repository.invoice.InvoiceRepository
import am.ggtaxi.main.ggdriver.domain.repository.main.MainRepository
import am.ggtaxi.main.ggdriver.domain.repository.maintenance.MaintenanceRepository
import am.ggtaxi.main.ggdriver.domain.repository.neworder.NewOrderRepository
import am.ggtaxi.main.ggdriver.domain.repository.notification.NotificationRepository
import am.ggtaxi.main.ggdriver.domain.repository.partneraddress.PartnerAddressRepository
import am.ggtaxi.main.ggdriver.domain.repository.payment.PaymentRepository
import am.ggtaxi.main.ggdriver.domain.repository.service.ForegroundServiceRepository
import am.ggtaxi.main.ggdriver.domain.repository.shuttle.ShuttleOrderRepository
import am.ggtaxi.main.ggdriver.domain.repository.simpleorder.SimpleOrderRepository
import am.ggtaxi.main.ggdriver.domain.repository.tariff.active.TariffRepository
import am.ggtaxi.main.ggdriver.domain.repository.tariff.option.TariffOptionRepository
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
import org.koin.dsl.module

import retrofit2.Converter
import retrofit2.Retrofit

private const val CONTENT_TYPE = "application/json"

internal const val TIMEOUT = 60L

/**
 * Builds a Retrofit client for Constants.API_BASE_v4 on the given OkHttpClient, so timeouts,
 * interceptors and TLS settings come from that client, not from here. The given converter factory
 * serialises request and response bodies.
 */
fun provideNewNetworkApiService(okHttpClient: OkHttpClient, asConverterFactory: Converter.Factory): Retrofit =
	Retrofit.Builder()
		.client(okHttpClient)
		.baseUrl(Constants.API_BASE_v4)
		.addConverterFactory(asConverterFactory)
		.build()

/**
 * Same construction as the provider above, differing only in the base URL,
 * Constants.API_GEOCODE_v4.
 */
fun provideGeoCodeApiService(okHttpClient: OkHttpClient, asConverterFactory: Converter.Factory): Retrofit =
	Retrofit.Builder()
		.client(okHttpClient)
		.baseUrl(Constants.API_GEOCODE_v4)
		.addConverterFactory(asConverterFactory)
		.build()

internal fun getSslSocketFactory(): SSLSocketFactory =
	try {
		// Key managers are null, so no client certificate is presented. The trust manager array
		// holds only trustManager, and the null SecureRandom makes the context use its default
		// source.
		SSLContext.getInstance("SSL")
			.apply {
				init(null, arrayOf(trustManager), null)
			}.socketFactory
	} catch (e: Exception) {
		// Checked failures such as NoSuchAlgorithmException or KeyManagementException are wrapped
		// unchecked, so callers building an OkHttpClient need no try block but will crash at
		// injection time if this fails.
		throw RuntimeException(e)
	}

/**
 * Each provider here creates a proxy for its interface against the base URL of the Retrofit it is
 * handed. GeoCodeApi, for example, only talks to the geocode host when given the instance from
 * provideGeoCodeApiService.
 */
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
	// Passing a null KeyStore makes the factory load the system's default trust store. first()
	// throws NoSuchElementException if no X509TrustManager is returned, and because of the lazy
	// delegate this surfaces on the first certificate check rather than at startup.
	TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
		.apply { init(null as KeyStore?) }
		.trustManagers
		.filterIsInstance<X509TrustManager>()
		.first()
}

/**
 * Performs no validation of its own. Each check logs and then forwards to defaultTrustManager,
 * whose CertificateException propagates unchanged, so a chain the system rejects still fails the
 * handshake.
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

	// Returns the default trust manager's issuers, so the issuer list advertised during the
	// handshake matches the system trust store.
	override fun getAcceptedIssuers(): Array<X509Certificate> {
		return defaultTrustManager.acceptedIssuers
	}
}

/**
 * single makes Koin create each repository once, on the first request, and reuse that instance for
 * the lifetime of the Koin context.
 */
val repositoryModule: Module =
    module {
        // Each definition resolves its constructor's dependencies from the graph by type, so a module
        // providing them must be loaded alongside this one, or the lookup fails when this
        // repository is first requested. The same applies to every binding below.
        single<AuthRepository>(definition = authRepositoryFactory)
        // The type argument is the key consumers resolve by, so injection sites must request the
        // interface, such as SmsAuthRequestRepository, not the class the definition constructs.
        single<SmsAuthRequestRepository>(definition = SmsAuthRequestRepositoryFactory)
        single<SmsAuthVerifyRepository>(definition = SmsAuthVerifyRepositoryFactory)
        single<IntroRepository>(definition = IntroRepositoryFactory)
        single<HomeRepository>(definition = HomeRepositoryFactory)
        single<TariffRepository>(definition = TariffRepositoryFactory)
        single<TariffOptionRepository>(definition = TariffOptionRepositoryDefinition)
        single<PaymentRepository>(definition = PaymentRepositoryDefinition)
        single<BalanceRepository>(definition = BalanceRepositoryDefinition)
        single<ShuttleOrderRepository>(definition = shuttleOrderRepositoryFactory)
        single<PartnerAddressRepository>(definition = partnerAddressRepositoryFactory)
        single<AddressSearchRepository>(definition = AddressSearchRepositoryFactory)
        single<MaintenanceRepository>(definition = MaintenanceRepositoryFactory)
        single<InvoiceRepository>(definition = InvoiceRepositoryFactory)
        single<MainRepository>(definition = MainRepositoryFactory)
        single<ServerCounterRepository>(definition = ServerCounterRepositoryFactory)
        single<NewOrderRepository>(definition = NewOrderRepositoryFactory)
        single<ForegroundServiceRepository>(definition = ForegroundServiceRepositoryFactory)
        single<SimpleOrderRepository>(definition = SimpleOrderRepositoryFactory)
        single<DeleteAccountRepository>(definition = DeleteAccountRepositoryFactory)
        single<NotificationRepository>(definition = NotificationRepositoryFactory)
    }

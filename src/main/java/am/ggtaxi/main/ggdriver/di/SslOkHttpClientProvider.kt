/*
 * Koin factory that builds an OkHttpClient with a custom SSL socket factory and trust manager, a
 * token authenticator, equal timeouts, and an access-token interceptor placed ahead of a silent
 * logger.
 */
package am.ggtaxi.main.ggdriver.di

import am.ggtaxi.main.ggdriver.data.networking.AccessTokenNewInterceptor
import am.ggtaxi.main.ggdriver.data.networking.AuthTokenAuthenticator

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SslOkHttpClientProvider : (Scope, ParametersHolder) -> OkHttpClient {
	override fun invoke(
		scope: Scope,
		parameters: ParametersHolder,
	): OkHttpClient {
		// Level NONE keeps the logger attached but prints nothing.
		val logging = HttpLoggingInterceptor().apply {
			level = HttpLoggingInterceptor.Level.NONE
		}
		// The default client serves only as a template for the builder. The trust manager passed
		// alongside getSslSocketFactory() decides which server certificates are accepted.
		return OkHttpClient()
			.newBuilder()
			.authenticator(
				AuthTokenAuthenticator(
					pref = scope.get(),
					intercom = scope.get(),
					json = scope.get(),
				)
			)
			.writeTimeout(TIMEOUT, TimeUnit.SECONDS)
			.readTimeout(TIMEOUT, TimeUnit.SECONDS)
			.sslSocketFactory(getSslSocketFactory(), trustManager)
			.connectTimeout(TIMEOUT, TimeUnit.SECONDS)
			.addInterceptor(AccessTokenNewInterceptor(preferences = scope.get()))
			.addInterceptor(logging)
			.build()
	}
}

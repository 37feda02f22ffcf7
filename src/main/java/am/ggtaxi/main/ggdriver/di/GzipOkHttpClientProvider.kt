/*
 * Koin factory that builds an OkHttpClient whose requests pass through three interceptors in the
 * order they are added: an access-token interceptor, a logger and a gzip request interceptor. A
 * token authenticator handles authentication failures.
 */
package am.ggtaxi.main.ggdriver.di

import am.ggtaxi.main.ggdriver.data.networking.AccessTokenNewInterceptor
import am.ggtaxi.main.ggdriver.data.networking.AuthTokenAuthenticator
import am.ggtaxi.main.ggdriver.data.networking.GzipRequestInterceptor

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GzipOkHttpClientProvider : (Scope, ParametersHolder) -> OkHttpClient {
	override fun invoke(
		scope: Scope,
		parameters: ParametersHolder,
	): OkHttpClient {
		// Level NONE keeps the logger in the chain but makes it log nothing.
		val logging = HttpLoggingInterceptor().apply {
			level = HttpLoggingInterceptor.Level.NONE
		}
		// OkHttp calls the authenticator when a response is a 401. TIMEOUT is applied in seconds
		// to writes, reads and connects alike.
		return OkHttpClient.Builder()
			.authenticator(
				AuthTokenAuthenticator(
					pref = scope.get(),
					intercom = scope.get(),
					json = scope.get(),
				)
			)
			.writeTimeout(TIMEOUT, TimeUnit.SECONDS)
			.readTimeout(TIMEOUT, TimeUnit.SECONDS)
			.connectTimeout(TIMEOUT, TimeUnit.SECONDS)
			.addInterceptor(AccessTokenNewInterceptor(preferences = scope.get()))
			.addInterceptor(logging)
			.addInterceptor(GzipRequestInterceptor())
			.build()
	}
}

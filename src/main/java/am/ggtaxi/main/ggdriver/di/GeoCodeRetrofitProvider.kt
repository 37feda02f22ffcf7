/*
 * Builds the Retrofit for geocoding calls by handing provideGeoCodeApiService two things: the
 * OkHttpClient registered as okhttp_simple and a converter factory made from the scope's Json.
 */
package am.ggtaxi.main.ggdriver.di

import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import kotlinx.serialization.json.Json
import retrofit2.Retrofit

internal object GeoCodeRetrofitProvider : (Scope, ParametersHolder) -> Retrofit {

    override fun invoke(scope: Scope, parameters: ParametersHolder): Retrofit {
        // The converter is tied to application/json, so request and response bodies go through
        // whatever Json the scope resolves; the parameters are unused.
        return provideGeoCodeApiService(
            scope.get<OkHttpClient>(named("okhttp_simple")),
            scope.get<Json>().asConverterFactory(
                "application/json".toMediaType()
            )
        )
    }
}

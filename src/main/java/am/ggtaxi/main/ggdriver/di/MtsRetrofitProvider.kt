/*
 * Builds a Retrofit through provideNewNetworkApiService, using the OkHttpClient registered as
 * okhttp_mts together with a converter factory made from the scope's Json.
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

internal object MtsRetrofitProvider : (Scope, ParametersHolder) -> Retrofit {

    override fun invoke(scope: Scope, parameters: ParametersHolder): Retrofit {
        // SimpleRetrofitProvider makes the same call; only the client qualifier differs, so each
        // resulting Retrofit carries that client's configuration.
        return provideNewNetworkApiService(
            scope.get<OkHttpClient>(named("okhttp_mts")),
            scope.get<Json>().asConverterFactory(
                "application/json".toMediaType()
            )
        )
    }
}

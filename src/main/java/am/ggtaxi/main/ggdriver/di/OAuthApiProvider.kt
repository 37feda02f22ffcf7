/*
 * Supplies Koin with an OAuthApi built from the Retrofit qualified as new_net_api.
 */
package am.ggtaxi.main.ggdriver.di

import am.ggtaxi.main.ggdriver.data.remote.api.OAuthApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object OAuthApiProvider : (Scope, ParametersHolder) -> OAuthApi {

    override fun invoke(scope: Scope, parameters: ParametersHolder): OAuthApi {
        // The parameters are unused, and resolution fails if no such Retrofit exists.
        return provideOAuthApi(scope.get<Retrofit>(named("new_net_api")))
    }
}

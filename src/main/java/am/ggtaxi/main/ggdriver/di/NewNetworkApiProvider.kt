/*
 * Supplies Koin with a NewNetworkApi by handing provideNewNetworkApi the Retrofit registered under
 * the new_net_api qualifier.
 */
package am.ggtaxi.main.ggdriver.di

import am.ggtaxi.main.ggdriver.data.remote.api.NewNetworkApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object NewNetworkApiProvider : (Scope, ParametersHolder) -> NewNetworkApi {

    override fun invoke(scope: Scope, parameters: ParametersHolder): NewNetworkApi {
        // The parameters are unused, and a missing qualified Retrofit makes resolution fail.
        return provideNewNetworkApi(scope.get<Retrofit>(named("new_net_api")))
    }
}

/*
 * Koin factory that builds the TokenApi through provideNetworkApi, passing it the dependency bound
 * under the "new_net_api" qualifier.
 */
package am.ggtaxi.main.ggdriver.di

import am.ggtaxi.main.ggdriver.data.remote.api.TokenApi

import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object TokenApiProvider : (Scope, ParametersHolder) -> TokenApi {
	override fun invoke(scope: Scope, parameters: ParametersHolder): TokenApi = provideNetworkApi(scope.get(named("new_net_api")))
}

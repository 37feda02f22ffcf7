/*
 * Koin factory that creates the MTSNetworkApi by handing provideMTSNetworkApi the dependency bound
 * under the "mts_net_api" qualifier. That binding must be registered for resolution to succeed.
 */
package am.ggtaxi.main.ggdriver.di

import am.ggtaxi.main.ggdriver.data.remote.api.MTSNetworkApi

import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object MtsNetworkApiProvider : (Scope, ParametersHolder) -> MTSNetworkApi {
	override fun invoke(scope: Scope, parameters: ParametersHolder): MTSNetworkApi = provideMTSNetworkApi(scope.get(named("mts_net_api")))
}

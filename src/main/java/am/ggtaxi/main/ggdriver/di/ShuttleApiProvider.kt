/*
 * Koin factory that builds the ShuttleApi by passing provideShuttleApi the dependency bound under
 * the "new_net_api" qualifier.
 */
package am.ggtaxi.main.ggdriver.di

import am.ggtaxi.main.ggdriver.data.remote.api.ShuttleApi

import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object ShuttleApiProvider : (Scope, ParametersHolder) -> ShuttleApi {
	override fun invoke(scope: Scope, parameters: ParametersHolder): ShuttleApi = provideShuttleApi(scope.get(named("new_net_api")))
}

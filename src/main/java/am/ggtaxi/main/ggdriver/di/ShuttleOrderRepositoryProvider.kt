/*
 * Supplies Koin with a shuttle order repository built on ShuttleApi, resolved from the caller's
 * scope.
 */
package am.ggtaxi.main.ggdriver.di

import am.ggtaxi.main.ggdriver.data.remote.api.ShuttleApi
import am.ggtaxi.main.ggdriver.data.repository.shuttle.ShuttleOrderRepositoryImpl
import am.ggtaxi.main.ggdriver.domain.repository.shuttle.ShuttleOrderRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Injection parameters are discarded, and each call constructs a new ShuttleOrderRepositoryImpl
 * around ShuttleApi.
 */
internal val shuttleOrderRepositoryFactory: (Scope, ParametersHolder) -> ShuttleOrderRepository =
    { scope, _ ->
        ShuttleOrderRepositoryImpl(
            networkApi = scope.get<ShuttleApi>()
        )
    }

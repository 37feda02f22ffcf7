/*
 * Supplies the foreground service repository by resolving NewNetworkApi and MTSNetworkApi from the
 * Koin scope and passing them to its implementation.
 */
package am.ggtaxi.main.ggdriver.di

import am.ggtaxi.main.ggdriver.data.remote.api.MTSNetworkApi
import am.ggtaxi.main.ggdriver.data.remote.api.NewNetworkApi
import am.ggtaxi.main.ggdriver.data.repository.service.ForegroundServiceRepositoryImpl
import am.ggtaxi.main.ggdriver.domain.repository.service.ForegroundServiceRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Creates ForegroundServiceRepository from dependencies resolved in the Koin scope.
 */
internal object ForegroundServiceRepositoryFactory : (Scope, ParametersHolder) -> ForegroundServiceRepository {
    /**
     * NewNetworkApi is resolved first and MTSNetworkApi second, and a missing definition for
     * either makes Koin's get throw before construction.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ForegroundServiceRepository {
        return ForegroundServiceRepositoryImpl(scope.get<NewNetworkApi>(), scope.get<MTSNetworkApi>())
    }
}

/*
 * Supplies the home repository by passing the Koin scope's NewNetworkApi to its implementation.
 */
package am.ggtaxi.main.ggdriver.di

import am.ggtaxi.main.ggdriver.data.remote.api.NewNetworkApi
import am.ggtaxi.main.ggdriver.data.repository.home.HomeRepositoryImpl
import am.ggtaxi.main.ggdriver.domain.repository.home.HomeRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Creates HomeRepository from dependencies resolved in the Koin scope.
 */
internal object HomeRepositoryFactory : (Scope, ParametersHolder) -> HomeRepository {
    /**
     * Each invocation builds a new instance, and Koin's get throws when NewNetworkApi is not
     * defined.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): HomeRepository {
        return HomeRepositoryImpl(scope.get<NewNetworkApi>())
    }
}

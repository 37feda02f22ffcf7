/*
 * Supplies the main repository by resolving NewNetworkApi from the Koin scope and handing it to
 * its implementation.
 */
package am.ggtaxi.main.ggdriver.di

import am.ggtaxi.main.ggdriver.data.remote.api.NewNetworkApi
import am.ggtaxi.main.ggdriver.data.repository.main.MainRepositoryImpl
import am.ggtaxi.main.ggdriver.domain.repository.main.MainRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Creates MainRepository from dependencies resolved in the Koin scope.
 */
internal object MainRepositoryFactory : (Scope, ParametersHolder) -> MainRepository {
    /**
     * A failed lookup surfaces here as Koin's get exception, before any repository exists.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): MainRepository {
        return MainRepositoryImpl(scope.get<NewNetworkApi>())
    }
}

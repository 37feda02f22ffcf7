/*
 * Supplies the active tariff repository by handing the Koin scope's NewNetworkApi to its
 * implementation.
 */
package am.ggtaxi.main.ggdriver.di

import am.ggtaxi.main.ggdriver.data.remote.api.NewNetworkApi
import am.ggtaxi.main.ggdriver.data.repository.tariff.active.TariffRepositoryImpl
import am.ggtaxi.main.ggdriver.domain.repository.tariff.active.TariffRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Creates TariffRepository from dependencies resolved in the Koin scope.
 */
internal object TariffRepositoryFactory : (Scope, ParametersHolder) -> TariffRepository {
    /**
     * Every call constructs a new implementation, and Koin's get throws when NewNetworkApi is not
     * defined or reachable.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): TariffRepository {
        return TariffRepositoryImpl(scope.get<NewNetworkApi>())
    }
}

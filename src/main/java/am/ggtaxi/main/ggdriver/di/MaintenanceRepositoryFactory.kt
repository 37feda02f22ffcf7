/*
 * Supplies the maintenance repository, built from the NewNetworkApi held by the Koin scope.
 */
package am.ggtaxi.main.ggdriver.di

import am.ggtaxi.main.ggdriver.data.remote.api.NewNetworkApi
import am.ggtaxi.main.ggdriver.data.repository.maintenance.MaintenanceRepositoryImpl
import am.ggtaxi.main.ggdriver.domain.repository.maintenance.MaintenanceRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Creates MaintenanceRepository from dependencies resolved in the Koin scope.
 */
internal object MaintenanceRepositoryFactory : (Scope, ParametersHolder) -> MaintenanceRepository {
    /**
     * Whether callers share one instance depends on how this factory is registered, but each call
     * itself creates a new implementation.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): MaintenanceRepository {
        return MaintenanceRepositoryImpl(scope.get<NewNetworkApi>())
    }
}

/*
 * Supplies the new-order repository by passing the Koin scope's SimpleOrderApi to its
 * implementation.
 */
package am.ggtaxi.main.ggdriver.di

import am.ggtaxi.main.ggdriver.data.remote.api.SimpleOrderApi
import am.ggtaxi.main.ggdriver.data.repository.neworder.NewOrderRepositoryImpl
import am.ggtaxi.main.ggdriver.domain.repository.neworder.NewOrderRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Creates NewOrderRepository from dependencies resolved in the Koin scope.
 */
internal object NewOrderRepositoryFactory : (Scope, ParametersHolder) -> NewOrderRepository {
    /**
     * SimpleOrderApi is resolved at call time, so that API must already be defined in this scope
     * or reachable from it.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): NewOrderRepository {
        return NewOrderRepositoryImpl(scope.get<SimpleOrderApi>())
    }
}

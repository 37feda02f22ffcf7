/*
 * Supplies the simple-order repository by resolving SimpleOrderApi from the Koin scope and passing
 * it to its implementation.
 */
package am.ggtaxi.main.ggdriver.di

import am.ggtaxi.main.ggdriver.data.remote.api.SimpleOrderApi
import am.ggtaxi.main.ggdriver.data.repository.simpleorder.SimpleOrderRepositoryImpl
import am.ggtaxi.main.ggdriver.domain.repository.simpleorder.SimpleOrderRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Creates SimpleOrderRepository from dependencies resolved in the Koin scope.
 */
internal object SimpleOrderRepositoryFactory : (Scope, ParametersHolder) -> SimpleOrderRepository {
    /**
     * The lookup happens on every invocation, so the API must be registered before the repository
     * is first requested.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): SimpleOrderRepository {
        return SimpleOrderRepositoryImpl(scope.get<SimpleOrderApi>())
    }
}

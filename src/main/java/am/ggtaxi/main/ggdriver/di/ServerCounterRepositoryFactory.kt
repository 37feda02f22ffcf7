/*
 * Supplies the server counter repository by resolving CounterApi from the Koin scope for its
 * implementation.
 */
package am.ggtaxi.main.ggdriver.di

import am.ggtaxi.main.ggdriver.data.remote.api.CounterApi
import am.ggtaxi.main.ggdriver.data.repository.counter.ServerCounterRepositoryImpl
import am.ggtaxi.main.ggdriver.domain.repository.counter.ServerCounterRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Creates ServerCounterRepository from dependencies resolved in the Koin scope.
 */
internal object ServerCounterRepositoryFactory : (Scope, ParametersHolder) -> ServerCounterRepository {
    /**
     * Each call yields a fresh implementation around the resolved CounterApi, and a missing
     * definition makes Koin's get throw.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ServerCounterRepository {
        return ServerCounterRepositoryImpl(scope.get<CounterApi>())
    }
}

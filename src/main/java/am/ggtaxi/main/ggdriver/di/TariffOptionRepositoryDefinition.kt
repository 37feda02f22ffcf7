/*
 * Supplies a Koin definition that resolves NewNetworkApi from the given scope and wraps it in a
 * TariffOptionRepositoryImpl, which callers see only as TariffOptionRepository.
 */
package am.ggtaxi.main.ggdriver.di

import am.ggtaxi.main.ggdriver.data.remote.api.NewNetworkApi
import am.ggtaxi.main.ggdriver.data.repository.tariff.option.TariffOptionRepositoryImpl
import am.ggtaxi.main.ggdriver.domain.repository.tariff.option.TariffOptionRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object TariffOptionRepositoryDefinition : Function2<Scope, ParametersHolder, TariffOptionRepository> {
    /**
     * The parameters holder is ignored, and each call constructs a new implementation, so any
     * lifetime comes from how the definition is registered.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): TariffOptionRepository =
        TariffOptionRepositoryImpl(scope.get<NewNetworkApi>())
}

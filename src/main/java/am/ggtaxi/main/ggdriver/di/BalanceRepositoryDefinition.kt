/*
 * Supplies a Koin definition that resolves NewNetworkApi from the given scope and wraps it in a
 * BalanceRepositoryImpl, which callers see only as BalanceRepository.
 */
package am.ggtaxi.main.ggdriver.di

import am.ggtaxi.main.ggdriver.data.remote.api.NewNetworkApi
import am.ggtaxi.main.ggdriver.data.repository.balance.BalanceRepositoryImpl
import am.ggtaxi.main.ggdriver.domain.repository.balance.BalanceRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object BalanceRepositoryDefinition : Function2<Scope, ParametersHolder, BalanceRepository> {
    /**
     * The parameters holder is ignored, and each call constructs a new implementation.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): BalanceRepository =
        BalanceRepositoryImpl(scope.get<NewNetworkApi>())
}

/*
 * Supplies a Koin definition that resolves NewNetworkApi from the given scope and wraps it in a
 * PaymentRepositoryImpl, which callers see only as PaymentRepository.
 */
package am.ggtaxi.main.ggdriver.di

import am.ggtaxi.main.ggdriver.data.remote.api.NewNetworkApi
import am.ggtaxi.main.ggdriver.data.repository.payment.PaymentRepositoryImpl
import am.ggtaxi.main.ggdriver.domain.repository.payment.PaymentRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PaymentRepositoryDefinition : Function2<Scope, ParametersHolder, PaymentRepository> {
    /**
     * The parameters holder is ignored, and each call constructs a new implementation.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): PaymentRepository =
        PaymentRepositoryImpl(scope.get<NewNetworkApi>())
}

/*
 * Supplies the invoice repository by giving the SimpleOrderApi from the Koin scope to its
 * implementation.
 */
package am.ggtaxi.main.ggdriver.di

import am.ggtaxi.main.ggdriver.data.remote.api.SimpleOrderApi
import am.ggtaxi.main.ggdriver.data.repository.invoice.InvoiceRepositoryImpl
import am.ggtaxi.main.ggdriver.domain.repository.invoice.InvoiceRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Creates InvoiceRepository from dependencies resolved in the Koin scope.
 */
internal object InvoiceRepositoryFactory : (Scope, ParametersHolder) -> InvoiceRepository {
    /**
     * Although this uses an expression body, it behaves the same as a block body: every call
     * constructs a new implementation around the resolved SimpleOrderApi.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): InvoiceRepository =
        InvoiceRepositoryImpl(scope.get<SimpleOrderApi>())
}

/*
 * Supplies the delete-account repository by handing the NewNetworkApi held in the Koin scope to
 * its implementation.
 */
package am.ggtaxi.main.ggdriver.di

import am.ggtaxi.main.ggdriver.data.remote.api.NewNetworkApi
import am.ggtaxi.main.ggdriver.data.repository.deleteaccount.DeleteAccountRepositoryImpl
import am.ggtaxi.main.ggdriver.domain.repository.deleteaccount.DeleteAccountRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Creates DeleteAccountRepository from dependencies resolved in the Koin scope.
 */
internal object DeleteAccountRepositoryFactory : (Scope, ParametersHolder) -> DeleteAccountRepository {
    /**
     * Every call builds a new implementation, and Koin's get throws if no NewNetworkApi definition
     * is reachable.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): DeleteAccountRepository {
        return DeleteAccountRepositoryImpl(scope.get<NewNetworkApi>())
    }
}

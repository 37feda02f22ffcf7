/*
 * Supplies the repository for requesting SMS authentication, built on the OAuthApi resolved from
 * the Koin scope.
 */
package am.ggtaxi.main.ggdriver.di

import am.ggtaxi.main.ggdriver.data.remote.api.OAuthApi
import am.ggtaxi.main.ggdriver.data.repository.smsauthrequest.SmsAuthRequestRepositoryImpl
import am.ggtaxi.main.ggdriver.domain.repository.auth.bysms.SmsAuthRequestRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Creates SmsAuthRequestRepository from dependencies resolved in the Koin scope.
 */
internal object SmsAuthRequestRepositoryFactory : (Scope, ParametersHolder) -> SmsAuthRequestRepository {
    /**
     * If OAuthApi has no reachable definition, Koin's get throws and no repository is created.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): SmsAuthRequestRepository {
        return SmsAuthRequestRepositoryImpl(scope.get<OAuthApi>())
    }
}

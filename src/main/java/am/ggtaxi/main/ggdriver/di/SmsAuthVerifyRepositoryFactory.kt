/*
 * Supplies the SMS auth verification repository by resolving OAuthApi, UserInfoNew and
 * AppPreferences from the Koin scope for its implementation.
 */
package am.ggtaxi.main.ggdriver.di

import am.ggtaxi.main.ggdriver.data.UserInfoNew
import am.ggtaxi.main.ggdriver.data.remote.api.OAuthApi
import am.ggtaxi.main.ggdriver.data.repository.smsauthverify.SmsAuthVerifyRepositoryImpl
import am.ggtaxi.main.ggdriver.domain.preference.AppPreferences
import am.ggtaxi.main.ggdriver.domain.repository.auth.bysms.SmsAuthVerifyRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Creates SmsAuthVerifyRepository from dependencies resolved in the Koin scope.
 */
internal object SmsAuthVerifyRepositoryFactory : (Scope, ParametersHolder) -> SmsAuthVerifyRepository {
    /**
     * The three lookups run left to right before construction, the first missing definition makes
     * Koin's get throw, and the arguments follow the constructor's positional order.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): SmsAuthVerifyRepository {
        return SmsAuthVerifyRepositoryImpl(scope.get<OAuthApi>(), scope.get<UserInfoNew>(), scope.get<AppPreferences>())
    }
}

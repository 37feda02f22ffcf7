/*
 * Builds the auth repository for Koin from the OAuth API, user info and app preferences, each
 * resolved from the caller's scope.
 */
package am.ggtaxi.main.ggdriver.di

import am.ggtaxi.main.ggdriver.data.UserInfoNew
import am.ggtaxi.main.ggdriver.data.remote.api.OAuthApi
import am.ggtaxi.main.ggdriver.data.repository.auth.AuthRepositoryImpl
import am.ggtaxi.main.ggdriver.domain.preference.AppPreferences
import am.ggtaxi.main.ggdriver.domain.repository.auth.bypsw.AuthRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Injection parameters are ignored. Each call constructs a fresh AuthRepositoryImpl, and
 * resolution fails if any of the three dependencies has no definition in the scope.
 */
internal val authRepositoryFactory: (Scope, ParametersHolder) -> AuthRepository = { scope, _ ->
    AuthRepositoryImpl(
        oAuthApi = scope.get<OAuthApi>(),
        userInfo = scope.get<UserInfoNew>(),
        preferences = scope.get<AppPreferences>()
    )
}

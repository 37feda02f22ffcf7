/*
 * Supplies the intro repository, built from the NewNetworkApi that the Koin scope resolves.
 */
package am.ggtaxi.main.ggdriver.di

import am.ggtaxi.main.ggdriver.data.remote.api.NewNetworkApi
import am.ggtaxi.main.ggdriver.data.repository.intro.IntroRepositoryImpl
import am.ggtaxi.main.ggdriver.domain.repository.intro.IntroRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Creates IntroRepository from dependencies resolved in the Koin scope.
 */
internal object IntroRepositoryFactory : (Scope, ParametersHolder) -> IntroRepository {
    /**
     * Its shape matches a Koin definition, a scope plus parameters, so the object can stand where
     * a definition lambda is expected.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): IntroRepository {
        return IntroRepositoryImpl(scope.get<NewNetworkApi>())
    }
}

/*
 * Supplies the address search repository by wiring the geocoding API and app preferences from the
 * Koin scope into its implementation.
 */
package am.ggtaxi.main.ggdriver.di

import am.ggtaxi.main.ggdriver.data.remote.api.GeoCodeApi
import am.ggtaxi.main.ggdriver.data.repository.addresssearch.AddressSearchRepositoryImpl
import am.ggtaxi.main.ggdriver.domain.preference.AppPreferences
import am.ggtaxi.main.ggdriver.domain.repository.addresssearch.AddressSearchRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Creates AddressSearchRepository from dependencies resolved in the Koin scope.
 */
internal object AddressSearchRepositoryFactory : (Scope, ParametersHolder) -> AddressSearchRepository {
    /**
     * Both dependencies are resolved before construction, so a missing definition makes Koin's get
     * throw and no repository is created.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): AddressSearchRepository {
        return AddressSearchRepositoryImpl(scope.get<GeoCodeApi>(), scope.get<AppPreferences>())
    }
}

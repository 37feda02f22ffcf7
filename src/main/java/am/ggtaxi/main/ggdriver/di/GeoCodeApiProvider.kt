/*
 * Koin factory that builds the GeoCodeApi by passing provideGeoCodeApi whatever dependency is
 * bound under the "geo_code_api" qualifier.
 */
package am.ggtaxi.main.ggdriver.di

import am.ggtaxi.main.ggdriver.data.remote.api.GeoCodeApi

import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object GeoCodeApiProvider : (Scope, ParametersHolder) -> GeoCodeApi {
	override fun invoke(scope: Scope, parameters: ParametersHolder): GeoCodeApi = provideGeoCodeApi(scope.get(named("geo_code_api")))
}

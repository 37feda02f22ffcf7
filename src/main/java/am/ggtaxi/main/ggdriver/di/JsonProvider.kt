/*
 * Supplies Koin with a Json built by JsonConfigurer.
 */
package am.ggtaxi.main.ggdriver.di

import kotlinx.serialization.json.Json
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object JsonProvider : (Scope, ParametersHolder) -> Json {

    override fun invoke(scope: Scope, parameters: ParametersHolder): Json {
        // Each call creates a new Json, and the scope and parameters go unused.
        return Json(builderAction = JsonConfigurer)
    }
}

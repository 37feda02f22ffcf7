/*
 * Supplies Koin with a CounterApi by handing provideCounterApi the Retrofit registered under the
 * new_net_api qualifier.
 */
package am.ggtaxi.main.ggdriver.di

import am.ggtaxi.main.ggdriver.data.remote.api.CounterApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object CounterApiProvider : (Scope, ParametersHolder) -> CounterApi {

    override fun invoke(scope: Scope, parameters: ParametersHolder): CounterApi {
        // The parameters are ignored, and resolution fails if no Retrofit carries that qualifier.
        return provideCounterApi(scope.get<Retrofit>(named("new_net_api")))
    }
}

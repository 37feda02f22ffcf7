/*
 * Registers app-wide Koin singletons, so each type resolves to one shared instance for the app's
 * lifetime; the first three are built from the Android context and bound to their interface types.
 */
package am.ggtaxi.main.ggdriver.di

import am.ggtaxi.main.ggdriver.data.ResourceProvider
import am.ggtaxi.main.ggdriver.data.UserInfoNew
import am.ggtaxi.main.ggdriver.data.remote.util.Connectivity
import am.ggtaxi.main.ggdriver.data.remote.util.ConnectivityImpl
import am.ggtaxi.main.ggdriver.data.remote.util.PlacesAutoCompleteAdapter
import am.ggtaxi.main.ggdriver.manager.IntercomManager
import am.ggtaxi.main.ggdriver.utils.ResourceProviderImpl
import am.ggtaxi.main.ggdriver.vianetinfo.provider.IVivaNetInfoProvider
import am.ggtaxi.main.ggdriver.vianetinfo.provider.VivaNetInfoProvider
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val appModule = module {
    // Consumers must request the interface type Connectivity, because the implementation class
    // itself is not registered.
    single<Connectivity> { ConnectivityImpl(androidContext()) }
    single<ResourceProvider> { ResourceProviderImpl(androidContext()) }
    single<IVivaNetInfoProvider> {
        VivaNetInfoProvider(androidContext())
    }
    // get() resolves the constructor's parameter type from Koin definitions; resolution fails at
    // runtime if that type is not registered.
    single { UserInfoNew(get()) }
    single { IntercomManager(get()) }
    single { PlacesAutoCompleteAdapter(get()) }
}

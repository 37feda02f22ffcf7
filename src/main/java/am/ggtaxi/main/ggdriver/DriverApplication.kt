/*
 * Sets up process-wide state at startup: it keeps a static reference to the Application so code
 * without a Context can still reach one, starts the Intercom SDK, and starts Koin with the
 * network, domain, repository, view-model and app modules. The instance is assigned in init as
 * well as in onCreate, so it is already set during attachBaseContext. MultiDex is installed in
 * attachBaseContext, which runs before onCreate.
 */
package am.ggtaxi.main.ggdriver

import am.ggtaxi.main.ggdriver.di.appModule
import am.ggtaxi.main.ggdriver.di.domainModule
import am.ggtaxi.main.ggdriver.di.networkModule
import am.ggtaxi.main.ggdriver.di.repositoryModule
import am.ggtaxi.main.ggdriver.di.viewModelModule

import android.app.Application
import android.content.Context

import androidx.multidex.MultiDex

import io.intercom.android.sdk.Intercom

import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin

class DriverApplication : Application() {
    companion object {
        private const val YOUR_APP_ID = "YOUR_INTERCOM_APP_ID"
        private const val YOUR_API_KEY = "YOUR_INTERCOM_API_KEY"
        lateinit var instance: DriverApplication
            private set

        /**
         * Because instance is lateinit, calling this before the Application object is constructed
         * throws UninitializedPropertyAccessException.
         */
        fun applicationContext(): Context = instance.applicationContext
    }

    init {
        instance = this
    }

    override fun onCreate() {
        super.onCreate()

        instance = this

        Intercom.initialize(this, YOUR_API_KEY, YOUR_APP_ID)

        startKoin {
            androidLogger()
            androidContext(this@DriverApplication)
            modules(
                listOf(
                    networkModule,
                    domainModule,
                    repositoryModule,
                    viewModelModule,
                    appModule
                )
            )
        }
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        MultiDex.install(this)
    }
}

/*
 * Registers view models with Koin so callers can ask for them by type instead of building them.
 * Each entry is a factory, and its constructor arguments are filled by get() from the Koin graph
 * when an instance is requested. The module works only once other modules bind those argument
 * types. The order of entries in the block has no effect on how they are resolved.
 */
package am.ggtaxi.main.ggdriver.di

import am.ggtaxi.main.ggdriver.newPartner.service.foreground.ForegroundServiceViewModel
import am.ggtaxi.main.ggdriver.ui.addresses.viewmodel.LocationSearchViewModel
import am.ggtaxi.main.ggdriver.ui.balance.viewmodel.BalanceViewModel
import am.ggtaxi.main.ggdriver.ui.deleteaccount.viewmodel.DeleteAccountViewModel
import am.ggtaxi.main.ggdriver.ui.deliverycounter.local.viewmodel.DeliveryLocalCounterViewModel
import am.ggtaxi.main.ggdriver.ui.deliverycounter.server.viewmodel.DeliveryServerCounterViewModel
import am.ggtaxi.main.ggdriver.ui.drivermap.viewmodel.SimpleOrderViewModel
import am.ggtaxi.main.ggdriver.ui.home.viewmodel.HomeViewModel
import am.ggtaxi.main.ggdriver.ui.intro.viewmodel.IntroViewModel
import am.ggtaxi.main.ggdriver.ui.loginui.auth.viewmodel.AuthViewModel
import am.ggtaxi.main.ggdriver.ui.loginui.smsauth.smsrequest.viewmodel.SmsRequestViewModel
import am.ggtaxi.main.ggdriver.ui.loginui.smsauth.smsverify.viewmodel.SmsVerificationViewModel
import am.ggtaxi.main.ggdriver.ui.maindriver.viewmodel.DriverMainActivityViewModel
import am.ggtaxi.main.ggdriver.ui.maintenance.viewmodel.MaintenanceViewModel
import am.ggtaxi.main.ggdriver.ui.neworder.viewmodel.NewOrderViewModel
import am.ggtaxi.main.ggdriver.ui.notification.viewmodel.NotificationViewModel
import am.ggtaxi.main.ggdriver.ui.orderinvoice.viewmodel.InvoiceViewModel
import am.ggtaxi.main.ggdriver.ui.partneraddresses.viewmodel.PartnerAddressViewModel
import am.ggtaxi.main.ggdriver.ui.payment.viewmodel.PaymentViewModel
import am.ggtaxi.main.ggdriver.ui.settings.viewmodel.SettingsViewModel
import am.ggtaxi.main.ggdriver.ui.shuttle.viewmodel.ShuttleViewModel
import am.ggtaxi.main.ggdriver.ui.shuttleorder.viewmodel.ShuttleOrderViewModel
import am.ggtaxi.main.ggdriver.ui.simplecounter.local.viewmodel.LocalCounterViewModel
import am.ggtaxi.main.ggdriver.ui.simplecounter.server.viewmodel.SimpleOrderServerViewModel
import am.ggtaxi.main.ggdriver.ui.tariff.viewmodel.TariffViewModel
import am.ggtaxi.main.ggdriver.ui.tariffoptions.viewmodel.TariffOptionsViewModel
import am.ggtaxi.main.ggdriver.ui.test.viewmodel.TestOrderViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.module

/**
 * viewModelModule has to be loaded into Koin together with the modules that bind these
 * constructors' dependencies; a missing binding shows up only as an exception when that view model
 * is first requested.
 */
val viewModelModule = module{
    // factory creates a new instance on every lookup, so two requests for AuthViewModel never
    // share an object through this module.
    factory {
        AuthViewModel(get())
    }
    factory {
        SmsRequestViewModel(get())
    }
    factory {
        SmsVerificationViewModel(get())
    }
    factory{
        IntroViewModel(get())
    }
    factory{
        // Each get() is matched to the type of the constructor parameter in its position, so
        // adding a parameter means adding a get() here and a binding for its type elsewhere.
        DriverMainActivityViewModel(get(),get())
    }
    factory{
        HomeViewModel(get(),get(),get())
    }
    factory{
        TariffViewModel(get())
    }
    factory{
        TariffOptionsViewModel(get())
    }
    factory{
        BalanceViewModel(get())
    }
    factory{
        PaymentViewModel(get())
    }
    factory{
        ShuttleViewModel(get())
    }
    factory{
        PartnerAddressViewModel(get())
    }
    factory{
        LocationSearchViewModel(get())
    }
    factory{
        ShuttleOrderViewModel(get())
    }
    factory{
        MaintenanceViewModel(get())
    }
    factory{
        NewOrderViewModel(get())
    }
    factory{
        LocalCounterViewModel(get())
    }
    factory{
        DeliveryLocalCounterViewModel(get())
    }
    factory{
        SimpleOrderServerViewModel(get(),get())
    }
    factory{
        SimpleOrderViewModel(get())
    }
    factory{
        DeliveryServerCounterViewModel(get(),get())
    }
    factory{
        InvoiceViewModel(get())
    }
    factory{
        SettingsViewModel(get())
    }
    factory{
        // androidApplication() returns the Application that was given to Koin at startup, and it
        // throws if Koin was started without an Android context.
        ForegroundServiceViewModel(get(),get(),androidApplication())
    }
    factory{
        TestOrderViewModel(get(),get())
    }
    factory{

        // Like every entry here, this one has no qualifiers, so Koin resolves its argument by type
        // alone.
        DeleteAccountViewModel(get())
    }
    factory{
        NotificationViewModel(get())
    }

}

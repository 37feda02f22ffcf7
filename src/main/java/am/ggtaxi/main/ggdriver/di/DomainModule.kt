/*
 * Wires the domain layer into Koin by registering the shared preferences object and each use case
 * as a single shared instance, with every use case exposed under its interactor interface. Koin
 * builds each instance the first time it is requested, resolving each constructor argument through
 * get() from whatever definitions the running container holds. Because every entry is a single,
 * all consumers of an interactor share one object and any state it keeps.
 */
package am.ggtaxi.main.ggdriver.di

import am.ggtaxi.main.ggdriver.domain.interactor.addresssearch.AddressSearchInteractor
import am.ggtaxi.main.ggdriver.domain.interactor.auth.bypsw.AuthInteractor
import am.ggtaxi.main.ggdriver.domain.interactor.auth.bysms.SmsAuthRequestIteractor
import am.ggtaxi.main.ggdriver.domain.interactor.auth.bysms.SmsAuthVerifyInteractor
import am.ggtaxi.main.ggdriver.domain.interactor.balance.BalanceInteractor
import am.ggtaxi.main.ggdriver.domain.interactor.counter.ServerCounterInteractor
import am.ggtaxi.main.ggdriver.domain.interactor.deleteaccount.DeleteAccountInteractor
import am.ggtaxi.main.ggdriver.domain.interactor.home.HomeInteractor
import am.ggtaxi.main.ggdriver.domain.interactor.intro.IntroInteractor
import am.ggtaxi.main.ggdriver.domain.interactor.invoice.InvoiceInteractor
import am.ggtaxi.main.ggdriver.domain.interactor.main.MainInteractor
import am.ggtaxi.main.ggdriver.domain.interactor.maintenance.MaintenanceInteractor
import am.ggtaxi.main.ggdriver.domain.interactor.neworder.NewOrderInteractor
import am.ggtaxi.main.ggdriver.domain.interactor.notification.NotificationInteractor
import am.ggtaxi.main.ggdriver.domain.interactor.partneraddress.PartnerAddressInteractor
import am.ggtaxi.main.ggdriver.domain.interactor.payment.PaymentInteractor
import am.ggtaxi.main.ggdriver.domain.interactor.service.ForegroundServiceInteractor
import am.ggtaxi.main.ggdriver.domain.interactor.settings.SettingsInteractor
import am.ggtaxi.main.ggdriver.domain.interactor.shuttle.ShuttleOrderInteractor
import am.ggtaxi.main.ggdriver.domain.interactor.simpleorder.SimpleOrderInteractor
import am.ggtaxi.main.ggdriver.domain.interactor.tariff.active.ActiveTariffInteractor
import am.ggtaxi.main.ggdriver.domain.interactor.tariff.option.TariffOptionInteractor
import am.ggtaxi.main.ggdriver.domain.preference.AppPreferences
import am.ggtaxi.main.ggdriver.domain.usecase.addresssearch.AddressSearchUseCase
import am.ggtaxi.main.ggdriver.domain.usecase.auth.AuthUseCase
import am.ggtaxi.main.ggdriver.domain.usecase.balance.BalanceUseCase
import am.ggtaxi.main.ggdriver.domain.usecase.counter.ServerCounterUseCase
import am.ggtaxi.main.ggdriver.domain.usecase.deleteaccount.DeleteAccountUseCase
import am.ggtaxi.main.ggdriver.domain.usecase.home.HomeUseCase
import am.ggtaxi.main.ggdriver.domain.usecase.intro.IntroUseCase
import am.ggtaxi.main.ggdriver.domain.usecase.invoice.InvoiceUseCase
import am.ggtaxi.main.ggdriver.domain.usecase.main.MainUseCase
import am.ggtaxi.main.ggdriver.domain.usecase.maintenance.MaintenanceUseCase
import am.ggtaxi.main.ggdriver.domain.usecase.neworder.NewOrderUseCase
import am.ggtaxi.main.ggdriver.domain.usecase.notification.NotificationUseCase
import am.ggtaxi.main.ggdriver.domain.usecase.partneraddress.PartnerAddressUseCase
import am.ggtaxi.main.ggdriver.domain.usecase.payment.PaymentUseCase
import am.ggtaxi.main.ggdriver.domain.usecase.service.ForegroundServiceUseCase
import am.ggtaxi.main.ggdriver.domain.usecase.settings.SettingsUseCase
import am.ggtaxi.main.ggdriver.domain.usecase.shuttle.ShuttleOrderUseCase
import am.ggtaxi.main.ggdriver.domain.usecase.simpleorder.SimpleOrderUseCase
import am.ggtaxi.main.ggdriver.domain.usecase.smsauthrequest.SmsAuthRequestUseCase
import am.ggtaxi.main.ggdriver.domain.usecase.smsauthverify.SmsAuthVerifyUseCase
import am.ggtaxi.main.ggdriver.domain.usecase.tariff.active.ActiveTariffUseCase
import am.ggtaxi.main.ggdriver.domain.usecase.tariff.option.TariffOptionUseCase

import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * The module has no effect until it is passed to the Koin start-up together with the modules that
 * provide the repositories and other types requested here. A missing provider surfaces as a
 * resolution error when the dependent single is first requested, not when the module loads.
 */
val domainModule = module {
    // androidContext() only works if the Android context was registered at Koin start-up;
    // otherwise building this instance throws. Unlike the entries below, it is registered under
    // its own class, so it is looked up by that class.
    single { AppPreferences(androidContext()) }
    // The type argument sets the lookup key, so callers must inject AuthInteractor; asking for
    // AuthUseCase directly finds no definition. The same holds for every interactor binding below.
    single<AuthInteractor> {
        // Named arguments tie each get() to one constructor parameter, and Koin infers the type to
        // resolve from that parameter. Reordering or renaming parameters therefore needs matching
        // edits here.
        AuthUseCase(
            authRepository = get(),
            preferences = get()
        )
    }
    // The interface name is kept exactly as declared; the binding key has to match that spelling.
    single<SmsAuthRequestIteractor> {
        SmsAuthRequestUseCase(
            smsAuthRequestRepository = get(),
            userInfoNew = get()
        )
    }
    single<SmsAuthVerifyInteractor> {
        SmsAuthVerifyUseCase(
            smsAuthVerifyRepository = get(),
            userInfoNew = get(),
            preferences = get()
        )
    }
    single<IntroInteractor> {
        IntroUseCase(
            introRepository = get(),
            preference = get(),
            userInfoNew = get()
        )
    }
    // Three dependencies are resolved each time this definition runs, which for a single happens
    // once per container.
    single<HomeInteractor> { HomeUseCase(
        repo = get(),
        pref = get(),
        vivaProvider = get()
    ) }
    single<ActiveTariffInteractor> { ActiveTariffUseCase(repo = get()) }
    single<TariffOptionInteractor> { TariffOptionUseCase(repo = get()) }
    single <BalanceInteractor> { BalanceUseCase(repo = get()) }
    single <PaymentInteractor> { PaymentUseCase(repo = get(), userInfo = get()) }
    // Each of the four arguments is resolved independently. This use case, SimpleOrderUseCase and
    // DeleteAccountUseCase each receive whatever single the container holds for their parameter
    // types, so they share those instances.
    single <ShuttleOrderInteractor> { ShuttleOrderUseCase(repo = get(), userInfo = get(), intercom = get(), pref = get()) }
    single <PartnerAddressInteractor> { PartnerAddressUseCase(repo = get()) }
    single <AddressSearchInteractor> { AddressSearchUseCase(repo = get(), adapter = get()) }
    single <MaintenanceInteractor> { MaintenanceUseCase(repo = get()) }
    single <InvoiceInteractor> { InvoiceUseCase(repo = get(), simpleRepo = get(), pref = get()) }
    single <SettingsInteractor> { SettingsUseCase(appPref = get(), vivaProvider = get(), intercom = get()) }
    // androidApplication() needs the Application to have been registered at Koin start-up, like
    // androidContext() above. If it was not, resolving MainInteractor fails.
    single <MainInteractor> { MainUseCase(
        repo = get(),
        simpleRepo = get(),
        pref = get(),
        intercom = get(),
        application = androidApplication()
    ) }
    single <ServerCounterInteractor> { ServerCounterUseCase(repo = get(), userInfo = get()) }
    single <NewOrderInteractor> { NewOrderUseCase(
        repo = get(),
        pref = get()
    ) }
    // The invoice repository is requested by its parameter type, independently of InvoiceUseCase,
    // so both resolve the same single if that type is declared once.
    single <ForegroundServiceInteractor> { ForegroundServiceUseCase(repo = get(), invoiceRepository = get(), pref = get()) }
    single <SimpleOrderInteractor> { SimpleOrderUseCase(repo = get(), userInfo = get(), intercom = get(), pref = get()) }
    single <DeleteAccountInteractor> { DeleteAccountUseCase(
        repo = get(),
        smsRepo = get(),
        pref = get(),
        intercom = get()
    ) }
    // Koin singles are created lazily, so an error in this or any other definition appears only
    // when something first injects that interactor.
    single <NotificationInteractor> { NotificationUseCase(notifyRepo = get()) }

}

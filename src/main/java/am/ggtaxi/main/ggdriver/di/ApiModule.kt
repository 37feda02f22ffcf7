package am.ggtaxi.main.ggdriver.di

import am.ggtaxi.main.ggdriver.domain.repository.addresssearch.AddressSearchRepository
import am.ggtaxi.main.ggdriver.domain.repository.auth.bypsw.AuthRepository
import am.ggtaxi.main.ggdriver.domain.repository.auth.bysms.SmsAuthRequestRepository
import am.ggtaxi.main.ggdriver.domain.repository.auth.bysms.SmsAuthVerifyRepository
import am.ggtaxi.main.ggdriver.domain.repository.balance.BalanceRepository
import am.ggtaxi.main.ggdriver.domain.repository.counter.ServerCounterRepository
import am.ggtaxi.main.ggdriver.domain.repository.deleteaccount.DeleteAccountRepository
import am.ggtaxi.main.ggdriver.domain.repository.home.HomeRepository
import am.ggtaxi.main.ggdriver.domain.repository.intro.IntroRepository
import am.ggtaxi.main.ggdriver.domain.repository.invoice.InvoiceRepository
import am.ggtaxi.main.ggdriver.domain.repository.main.MainRepository
import am.ggtaxi.main.ggdriver.domain.repository.maintenance.MaintenanceRepository
import am.ggtaxi.main.ggdriver.domain.repository.neworder.NewOrderRepository
import am.ggtaxi.main.ggdriver.domain.repository.notification.NotificationRepository
import am.ggtaxi.main.ggdriver.domain.repository.partneraddress.PartnerAddressRepository
import am.ggtaxi.main.ggdriver.domain.repository.payment.PaymentRepository
import am.ggtaxi.main.ggdriver.domain.repository.service.ForegroundServiceRepository
import am.ggtaxi.main.ggdriver.domain.repository.shuttle.ShuttleOrderRepository
import am.ggtaxi.main.ggdriver.domain.repository.simpleorder.SimpleOrderRepository
import am.ggtaxi.main.ggdriver.domain.repository.tariff.active.TariffRepository
import am.ggtaxi.main.ggdriver.domain.repository.tariff.option.TariffOptionRepository
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Each repository is bound under its interface type only, so callers must inject the interface;
 * the concrete class returned by the factory cannot be looked up. Each single is built lazily on
 * first lookup and then shared for the container's lifetime.
 */
val repositoryModule: Module =
    module {
        // androidContext() throws unless startKoin was configured with androidContext(...) before
        // the first lookup. get() resolves the factory's first parameter by its type, so a module
        // providing that type must be loaded alongside this one, or the lookup fails when this
        // repository is first requested. The same applies to every binding below.
        single<AuthRepository> { createAuthRepository(get(), androidContext()) }
        single<SmsAuthRequestRepository> { createSmsAuthRequestRepository(get(), androidContext()) }
        single<SmsAuthVerifyRepository> { createSmsAuthVerifyRepository(get(), androidContext()) }
        single<IntroRepository> { createIntroRepository(get(), androidContext()) }
        single<HomeRepository> { createHomeRepository(get(), androidContext()) }
        single<TariffRepository> { createTariffRepository(get(), androidContext()) }
        single<TariffOptionRepository> { createTariffOptionRepository(get(), androidContext()) }
        single<PaymentRepository> { createPaymentRepository(get(), androidContext()) }
        single<BalanceRepository> { createBalanceRepository(get(), androidContext()) }
        single<ShuttleOrderRepository> { createShuttleOrderRepository(get(), androidContext()) }
        single<PartnerAddressRepository> { createPartnerAddressRepository(get(), androidContext()) }
        single<AddressSearchRepository> { createAddressSearchRepository(get(), androidContext()) }
        single<MaintenanceRepository> { createMaintenanceRepository(get(), androidContext()) }
        single<InvoiceRepository> { createInvoiceRepository(get(), androidContext()) }
        single<MainRepository> { createMainRepository(get(), androidContext()) }
        single<ServerCounterRepository> { createServerCounterRepository(get(), androidContext()) }
        single<NewOrderRepository> { createNewOrderRepository(get(), androidContext()) }
        single<ForegroundServiceRepository> { createForegroundServiceRepository(get(), androidContext()) }
        single<SimpleOrderRepository> { createSimpleOrderRepository(get(), androidContext()) }
        single<DeleteAccountRepository> { createDeleteAccountRepository(get(), androidContext()) }
        single<NotificationRepository> { createNotificationRepository(get(), androidContext()) }
    }

/*
 * Supplies Koin with a partner address repository whose only dependency, NewNetworkApi, is
 * resolved from the caller's scope.
 */
package am.ggtaxi.main.ggdriver.di

import am.ggtaxi.main.ggdriver.data.remote.api.NewNetworkApi
import am.ggtaxi.main.ggdriver.data.repository.partneraddress.PartnerAddressRepositoryImpl
import am.ggtaxi.main.ggdriver.domain.repository.partneraddress.PartnerAddressRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Injection parameters are discarded, and each call constructs a new PartnerAddressRepositoryImpl
 * around NewNetworkApi.
 */
internal val partnerAddressRepositoryFactory: (Scope, ParametersHolder) -> PartnerAddressRepository =
    { scope, _ ->
        PartnerAddressRepositoryImpl(
            networkApi = scope.get<NewNetworkApi>()
        )
    }

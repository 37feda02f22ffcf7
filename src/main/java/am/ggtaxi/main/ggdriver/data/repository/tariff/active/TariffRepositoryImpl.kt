/*
 * Reads the list of active tariffs and reports a tariff selection through NewNetworkApi. Each call
 * runs inside fetchData, and its network response is mapped to a domain ResultBase.
 */
package am.ggtaxi.main.ggdriver.data.repository.tariff.active

import am.ggtaxi.main.ggdriver.data.remote.api.NewNetworkApi
import am.ggtaxi.main.ggdriver.data.remote.dto.tariff.request.RequestTariffById
import am.ggtaxi.main.ggdriver.data.remote.util.baseResponseToDomainData
import am.ggtaxi.main.ggdriver.data.remote.util.responseToListDomainData
import am.ggtaxi.main.ggdriver.data.repository.BaseRepository
import am.ggtaxi.main.ggdriver.domain.model.ResultBase
import am.ggtaxi.main.ggdriver.domain.model.tariff.active.ActiveTariff
import am.ggtaxi.main.ggdriver.domain.model.tariff.active.TariffId
import am.ggtaxi.main.ggdriver.domain.repository.tariff.active.TariffRepository

class TariffRepositoryImpl(private val networkApi: NewNetworkApi) : BaseRepository(), TariffRepository {
    override suspend fun getActiveTariffs(): ResultBase<out List<ActiveTariff>> {
        return fetchData { networkApi.getActiveTariffs().responseToListDomainData() }
    }

    /**
     * The selection is sent as a RequestTariffById body that wraps only the id, and the reply is
     * mapped to a TariffId.
     */
    override suspend fun onTariffSelected(tariffId: Int): ResultBase<TariffId> {
        val body = RequestTariffById(tariffId)
        return fetchData { networkApi.changeTariffItemState(body).baseResponseToDomainData() }
    }
}

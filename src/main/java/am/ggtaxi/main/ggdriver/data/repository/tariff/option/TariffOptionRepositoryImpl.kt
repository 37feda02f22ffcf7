/*
 * Loads the driver's active tariff options from the network API and turns a single option on or
 * off, passing both network calls through the inherited fetchData helper, which yields a
 * ResultBase. No state is kept between calls.
 */
package am.ggtaxi.main.ggdriver.data.repository.tariff.option

import am.ggtaxi.main.ggdriver.data.remote.api.NewNetworkApi
import am.ggtaxi.main.ggdriver.data.remote.dto.tariff.request.RequestOptionById
import am.ggtaxi.main.ggdriver.data.remote.util.baseResponseToDomainData
import am.ggtaxi.main.ggdriver.data.remote.util.responseToListDomainData
import am.ggtaxi.main.ggdriver.data.repository.BaseRepository
import am.ggtaxi.main.ggdriver.domain.model.ResultBase
import am.ggtaxi.main.ggdriver.domain.model.tariff.option.OptionId
import am.ggtaxi.main.ggdriver.domain.model.tariff.option.TariffOption
import am.ggtaxi.main.ggdriver.domain.repository.tariff.option.TariffOptionRepository

class TariffOptionRepositoryImpl(
    private val networkApi: NewNetworkApi
): BaseRepository(), TariffOptionRepository {

    override suspend fun getTariffOption(): ResultBase<out List<TariffOption>> =
        fetchData {
            // The list response is mapped to domain TariffOption items inside the fetchData block.
            networkApi.getActiveOptions().responseToListDomainData()
        }

    override suspend fun onOptionSelected(optionId: Int, switcher: Boolean): ResultBase<OptionId> {
        // Packs the option id and the requested on/off flag into one request body.
        val optionById = RequestOptionById(optionId, switcher)
        return fetchData {
            networkApi.changeTariffOptionsItemState(optionById)
                .baseResponseToDomainData()
        }
    }
}

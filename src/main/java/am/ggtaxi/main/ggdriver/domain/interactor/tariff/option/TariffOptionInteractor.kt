/*
 * Declares reading tariff options and toggling one by id, both through a Flow of ViewState.
 */
package am.ggtaxi.main.ggdriver.domain.interactor.tariff.option

import am.ggtaxi.main.ggdriver.data.remote.util.ViewState
import am.ggtaxi.main.ggdriver.domain.model.tariff.option.OptionId
import am.ggtaxi.main.ggdriver.domain.model.tariff.option.TariffOption
import kotlinx.coroutines.flow.Flow

interface TariffOptionInteractor {

    suspend fun getTariffOption(): Flow<ViewState<List<TariffOption>>>

    /**
     * switcher carries the requested on or off state; the result is an OptionId model.
     */
    suspend fun onOptionSelected(optionId: Int, switcher: Boolean): Flow<ViewState<OptionId>>
}

/*
 * Declares reading the driver's active tariffs and selecting one by id, both through a Flow of
 * ViewState.
 */
package am.ggtaxi.main.ggdriver.domain.interactor.tariff.active

import am.ggtaxi.main.ggdriver.data.remote.util.ViewState
import am.ggtaxi.main.ggdriver.domain.model.tariff.active.ActiveTariff
import am.ggtaxi.main.ggdriver.domain.model.tariff.active.TariffId
import kotlinx.coroutines.flow.Flow

interface ActiveTariffInteractor {

    suspend fun getActiveTariff(): Flow<ViewState<List<ActiveTariff>>>

    /**
     * A selection emits a TariffId model rather than the full tariff list.
     */
    suspend fun onTariffSelected(tariffId: Int): Flow<ViewState<TariffId>>
}

/*
 * Declares suspending calls that fetch the active tariffs and report a selected tariff by its Int
 * id, answered with a TariffId.
 */
package am.ggtaxi.main.ggdriver.domain.repository.tariff.active

import am.ggtaxi.main.ggdriver.domain.model.ResultBase
import am.ggtaxi.main.ggdriver.domain.model.tariff.active.ActiveTariff
import am.ggtaxi.main.ggdriver.domain.model.tariff.active.TariffId

interface TariffRepository {

    suspend fun getActiveTariffs(): ResultBase<List<ActiveTariff>>

    suspend fun onTariffSelected(tariffId:Int): ResultBase<TariffId>
}

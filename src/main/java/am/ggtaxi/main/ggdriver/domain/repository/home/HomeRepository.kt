/*
 * Declares suspend calls that read stats and partner info, toggle connection status, and read,
 * activate or deactivate a towards setting, each result wrapped in ResultBase.
 */
package am.ggtaxi.main.ggdriver.domain.repository.home

import am.ggtaxi.main.ggdriver.domain.model.ResultBase
import am.ggtaxi.main.ggdriver.domain.model.home.LockedPartnerModel
import am.ggtaxi.main.ggdriver.domain.model.home.PartnerInfo
import am.ggtaxi.main.ggdriver.domain.model.home.StatsModel
import am.ggtaxi.main.ggdriver.domain.model.home.TowardsModel

interface HomeRepository {

    suspend fun getStats(): ResultBase<StatsModel>

    suspend fun changeConnectionStatus(status: Boolean): ResultBase<LockedPartnerModel>

    suspend fun getTowards(): ResultBase<TowardsModel>

    /**
     * lat and lng are nullable, so activation can be requested with an address alone; all three
     * towards calls return the same TowardsModel type.
     */
    suspend fun activateTowards(
        address: String,
        lat: Double?,
        lng: Double?,
    ): ResultBase<TowardsModel>

    suspend fun deactivateTowards(): ResultBase<TowardsModel>

    suspend fun getPartnerInfo(): ResultBase<PartnerInfo>

}

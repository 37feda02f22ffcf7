/*
 * Exposes network calls for partner info, towards data, stats and connection status as domain
 * ResultBase values. Each method wraps a single NewNetworkApi call in the inherited fetchData and
 * maps the response with baseResponseToDomainData. Any request body is built before fetchData, and
 * no state is kept between calls.
 */
package am.ggtaxi.main.ggdriver.data.repository.home

import am.ggtaxi.main.ggdriver.data.remote.api.NewNetworkApi
import am.ggtaxi.main.ggdriver.data.remote.dto.home.request.RequestChangeStatusModel
import am.ggtaxi.main.ggdriver.data.remote.dto.home.request.RequestTowardActivateModel
import am.ggtaxi.main.ggdriver.data.remote.util.baseResponseToDomainData
import am.ggtaxi.main.ggdriver.data.repository.BaseRepository
import am.ggtaxi.main.ggdriver.domain.model.ResultBase
import am.ggtaxi.main.ggdriver.domain.model.home.LockedPartnerModel
import am.ggtaxi.main.ggdriver.domain.model.home.PartnerInfo
import am.ggtaxi.main.ggdriver.domain.model.home.StatsModel
import am.ggtaxi.main.ggdriver.domain.model.home.TowardsModel
import am.ggtaxi.main.ggdriver.domain.repository.home.HomeRepository

class HomeRepositoryImpl(
    private val networkApi: NewNetworkApi
) : BaseRepository(), HomeRepository {

    /**
     * Partner info is read from the getLiveData endpoint, not from a dedicated partner call.
     */
    override suspend fun getPartnerInfo(): ResultBase<PartnerInfo> {
        return fetchData {
            networkApi.getLiveData().baseResponseToDomainData()
        }
    }

    override suspend fun getTowards(): ResultBase<TowardsModel> {
        return fetchData {
            networkApi.getTowards().baseResponseToDomainData()
        }
    }

    /**
     * Null lat and lng pass unchanged into RequestTowardActivateModel, so the request can go out
     * with only the address set.
     */
    override suspend fun activateTowards(
        address: String,
        lat: Double?,
        lng: Double?
    ): ResultBase<TowardsModel> {
        val activateModel = RequestTowardActivateModel(address, lat, lng)
        return fetchData {
            networkApi.activateToward(
                activateModel
            ).baseResponseToDomainData()
        }
    }

    override suspend fun deactivateTowards(): ResultBase<TowardsModel> {
        return fetchData {
            networkApi.deactivateToward().baseResponseToDomainData()
        }
    }

    override suspend fun getStats(): ResultBase<StatsModel> {
        return fetchData {
            networkApi.getStats().baseResponseToDomainData()
        }
    }

    /**
     * The boolean status is wrapped in RequestChangeStatusModel, and the reply is read as a
     * LockedPartnerModel rather than an empty result.
     */
    override suspend fun changeConnectionStatus(status: Boolean): ResultBase<LockedPartnerModel> {
        val changeStatusModel = RequestChangeStatusModel(status)
        return fetchData {
            networkApi.changeStatus(changeStatusModel).baseResponseToDomainData()
        }
    }


}

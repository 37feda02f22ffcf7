/*
 * Declares the home screen calls. The plain functions return values or flags at once, while the
 * suspend functions each return a Flow of ViewState.
 */
package am.ggtaxi.main.ggdriver.domain.interactor.home

import am.ggtaxi.main.ggdriver.data.remote.util.ViewState
import am.ggtaxi.main.ggdriver.domain.model.home.PartnerInfo
import am.ggtaxi.main.ggdriver.domain.model.home.StatsModel
import am.ggtaxi.main.ggdriver.domain.model.home.TowardsModel
import am.ggtaxi.main.ggdriver.repositoryRx.ConnectionState

import kotlinx.coroutines.flow.Flow

interface HomeInteractor {
    /**
     * Through stopTestMode, the non-suspend members return their result directly and do not go
     * through a ViewState.
     */
    fun disableFirstTime()
    fun isApiApplicable(): Boolean
    fun getConnectionStatus(): ConnectionState
    fun getVivaPromo(): Boolean
    suspend fun getStats(): Flow<ViewState<StatsModel>>
    fun stopTestMode()
    suspend fun getPartnerInfo(): Flow<ViewState<PartnerInfo>>
    suspend fun getTowards(): Flow<ViewState<TowardsModel>>
    /**
     * The address is required, but lat and lng are nullable, so a call may pass an address without
     * coordinates.
     */
    suspend fun activateTowards(address: String, lat: Double?, lng: Double?): Flow<ViewState<TowardsModel>>
    suspend fun deactivateTowards(): Flow<ViewState<TowardsModel>>
    /**
     * Yields a ConnectionState inside a ViewState, while getConnectionStatus returns the same type
     * synchronously.
     */
    suspend fun changeConnectionStatus(status: Boolean): Flow<ViewState<ConnectionState>>
}

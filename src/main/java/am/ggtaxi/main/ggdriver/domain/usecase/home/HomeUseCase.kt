/*
 * Turns each home repository result into a one-shot Flow of ViewState: a Success becomes a success
 * state carrying its data, a Failure becomes an Error carrying its ErrorImpl, and an
 * InternetFailure becomes NoConnection. Connection status is read from and written to
 * AppPreferences, and a change emits a loading state before the remote call. The other methods
 * read the user config feature list and preference flags to decide on the viva-promo offer, and
 * reset test-mode state.
 */
package am.ggtaxi.main.ggdriver.domain.usecase.home

import am.ggtaxi.main.ggdriver.data.UserConfig
import am.ggtaxi.main.ggdriver.data.remote.dto.ErrorImpl
import am.ggtaxi.main.ggdriver.data.remote.util.Error
import am.ggtaxi.main.ggdriver.data.remote.util.NoConnection
import am.ggtaxi.main.ggdriver.data.remote.util.ViewState
import am.ggtaxi.main.ggdriver.domain.interactor.home.HomeInteractor
import am.ggtaxi.main.ggdriver.domain.model.Failure
import am.ggtaxi.main.ggdriver.domain.model.InternetFailure
import am.ggtaxi.main.ggdriver.domain.model.Success
import am.ggtaxi.main.ggdriver.domain.model.home.PartnerInfo
import am.ggtaxi.main.ggdriver.domain.model.home.StatsModel
import am.ggtaxi.main.ggdriver.domain.model.home.TowardsModel
import am.ggtaxi.main.ggdriver.domain.preference.AppPreferences
import am.ggtaxi.main.ggdriver.domain.repository.home.HomeRepository
import am.ggtaxi.main.ggdriver.helper.TestOrderHelper
import am.ggtaxi.main.ggdriver.repositoryRx.ConnectionState
import am.ggtaxi.main.ggdriver.utils.dispachers.ActionCreator
import am.ggtaxi.main.ggdriver.vianetinfo.provider.IVivaNetInfoProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import am.ggtaxi.main.ggdriver.data.remote.util.Success as SuccessState

/**
 * Holds no state of its own. The persistent flags live in pref, and each repo call runs only when
 * its returned flow is collected, because the call sits inside a flow builder.
 */
class HomeUseCase(
    internal val repo: HomeRepository,
    internal val pref: AppPreferences,
    private val vivaProvider: IVivaNetInfoProvider
) : HomeInteractor {

    /**
     * This flow and the four like it emit at most one value. A result of any other type emits
     * nothing, and the flow completes empty.
     */
    override suspend fun getPartnerInfo(): Flow<ViewState<PartnerInfo>>  = flow{
        repo.getPartnerInfo().let {
            if (it is Success){
                emit(SuccessState(it.data))
            }
            if (it is Failure){
                // The cast throws ClassCastException in the collector if the failure's error is
                // not an ErrorImpl.
                emit(Error(it.error as ErrorImpl<*>))
            }
            if (it is InternetFailure){
                emit(NoConnection())
            }
        }
    }

    override suspend fun getTowards(): Flow<ViewState<TowardsModel>> = flow {
        repo.getTowards().let {
            if (it is Success){
                emit(SuccessState(it.data))
            }
            if (it is Failure){
                emit(Error(it.error as ErrorImpl<*>))
            }
            if (it is InternetFailure){
                emit(NoConnection())
            }
        }
    }

    /**
     * The address, lat and lng are passed to the repository unchanged, nulls included.
     */
    override suspend fun activateTowards(address: String, lat: Double?, lng: Double?): Flow<ViewState<TowardsModel>> = flow {
        repo.activateTowards(address, lat, lng).let {
            if (it is Success){
                emit(SuccessState(it.data))
            }
            if (it is Failure){
                emit(Error(it.error as ErrorImpl<*>))
            }
            if (it is InternetFailure){
                emit(NoConnection())
            }
        }
    }

    override suspend fun deactivateTowards(): Flow<ViewState<TowardsModel>> = flow {
        repo.deactivateTowards().let {
            if (it is Success){
                emit(SuccessState(it.data))
            }
            if (it is Failure){
                emit(Error(it.error as ErrorImpl<*>))
            }
            if (it is InternetFailure){
                emit(NoConnection())
            }
        }
    }

    override suspend fun getStats(): Flow<ViewState<StatsModel>> = flow{
        repo.getStats().let {
            if (it is Success){
                emit(SuccessState(it.data))
            }
            if (it is Failure){
                emit(Error(it.error as ErrorImpl<*>))
            }
            if (it is InternetFailure){
                emit(NoConnection())
            }
        }
    }

    /**
     * The stored Boolean is mapped through byValue, and no network call is made.
     */
    override fun getConnectionStatus(): ConnectionState =
        ConnectionState.byValue(pref.connectionStatus)

    override suspend fun changeConnectionStatus(status: Boolean): Flow<ViewState<ConnectionState>> =
        flow {
            // When the requested status already equals the stored one, the flow completes without
            // emitting anything and sends no request.
            if (status != pref.connectionStatus) {
                // LOADING is emitted first, so on success collectors see two values. For example,
                // requesting true while false is stored yields LOADING, then the state for true.
                emit(SuccessState(ConnectionState.LOADING))
                repo.changeConnectionStatus(status).let {
                    if (it is Success){
                        // The preference changes only after the repository reports success, so the
                        // stored value follows the last accepted change.
                        pref.connectionStatus = status
                        emit(SuccessState(ConnectionState.byValue(pref.connectionStatus)))
                    }
                    if (it is Failure){
                        // restore the previous state before reporting the error
                        emit(SuccessState(ConnectionState.byValue(pref.connectionStatus)))
                        emit(Error(it.error as ErrorImpl<*>))
                    }
                    // No restoring state is emitted here, so the last state collectors saw stays
                    // LOADING.
                    if (it is InternetFailure){
                        emit(NoConnection())
                    }
                }
            }
        }

    /**
     * Returns true only when the config lists a feature named viva-promo and
     * shareLocationFirstTime is still set. In that case it also marks sharing as available. The
     * first matching feature decides the result.
     */
    override fun getVivaPromo(): Boolean {
        val userConfig = UserConfig.getInstance().userConfig
        if (userConfig != null) {
            if (userConfig.featureList != null && userConfig.featureList.isNotEmpty()) {

                for (i in userConfig.featureList) {
                    if (i.name == "viva-promo") {
                        return if (pref.shareLocationFirstTime) {
                            pref.shareLocationAvailable = true
                            true
                        } else false
                    }
                }
            } else {
                // A null or empty feature list resets the location-sharing flags and broadcasts
                // that sharing is off. A null userConfig skips both branches and returns false.
                pref.shareLocationFirstTime = true
                pref.shareLocationAvailable = false
                pref.shareGeolocation = false
                ActionCreator.viviaLocationShare(false)
            }
        }
        return false
    }

    override fun isApiApplicable(): Boolean = vivaProvider.isApiApplicable()

    override fun disableFirstTime() {
        // Once this flag is cleared, getVivaPromo returns false even when viva-promo is listed.
        pref.shareLocationFirstTime = false
    }

    /**
     * Clears the testing flag and the TestOrderHelper timer together.
     */
    override fun stopTestMode() {
        pref.isTesting = false
        TestOrderHelper.clearTimer()
    }
}

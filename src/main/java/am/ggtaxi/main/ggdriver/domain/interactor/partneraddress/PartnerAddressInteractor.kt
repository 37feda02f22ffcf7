/*
 * Declares create, read, update and delete operations on address favorites. Each call returns a
 * Flow of ViewState, so callers collect the outcome rather than receiving a value directly.
 */
package am.ggtaxi.main.ggdriver.domain.interactor.partneraddress

import am.ggtaxi.main.ggdriver.data.remote.util.ViewState
import am.ggtaxi.main.ggdriver.domain.model.partneraddress.AddressFavorite
import kotlinx.coroutines.flow.Flow

interface PartnerAddressInteractor {

    suspend fun addFavorite(
        favName: String,
        favLongitude: Double,
        favLatitude: Double,
        favAddress: String,
        favComment: String,
        favType: Int,
    ): Flow<ViewState<Unit>>

    suspend fun getFavorites(): Flow<ViewState<List<AddressFavorite>>>

    /**
     * Takes the same fields as addFavorite plus favId, which selects the entry being changed.
     */
    suspend fun updateFavorite(
        favId: Int,
        favName: String,
        favLongitude: Double,
        favLatitude: Double,
        favAddress: String,
        favComment: String,
        favType: Int,
    ): Flow<ViewState<Unit>>

    /**
     * Needs only favId, unlike the other writes, which pass every field.
     */
    suspend fun deleteFavorite(favId: Int): Flow<ViewState<Unit>>
}

/*
 * Declares suspend operations on favorite addresses, each returning ResultBase: listing them,
 * deleting one by id, and adding or updating one from a name, coordinates, address text, comment
 * and Int type.
 */
package am.ggtaxi.main.ggdriver.domain.repository.partneraddress

import am.ggtaxi.main.ggdriver.domain.model.ResultBase
import am.ggtaxi.main.ggdriver.domain.model.partneraddress.AddressFavorite

interface PartnerAddressRepository {

    suspend fun getFavorites(): ResultBase<List<AddressFavorite>>

    suspend fun deleteFavorite(favId: Int): ResultBase<AddressFavorite>

    /**
     * Longitude comes before latitude here and in updateFavourite, unlike the lat, lng order used
     * in the other interfaces, so callers must keep arguments in this order.
     */
    suspend fun addFavorite(
        favName: String,
        favLongitude: Double,
        favLatitude: Double,
        favAddress: String,
        favComment: String,
        favType: Int
    ): ResultBase<AddressFavorite>

    suspend fun updateFavourite(
        favId: Int,
        favName: String,
        favLongitude: Double,
        favLatitude: Double,
        favAddress: String,
        favComment: String,
        favType: Int
    ): ResultBase<AddressFavorite>


}

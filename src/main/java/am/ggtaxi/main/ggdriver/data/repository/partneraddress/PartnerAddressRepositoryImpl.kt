/*
 * Manages the user's favourite addresses on the server: list, add, update and delete. Each method
 * sends its request through NewNetworkApi inside the inherited fetchData and converts the reply to
 * AddressFavorite domain data. Add and update build the same request body and differ only in
 * whether a favourite id is set.
 */
package am.ggtaxi.main.ggdriver.data.repository.partneraddress

import am.ggtaxi.main.ggdriver.data.remote.api.NewNetworkApi
import am.ggtaxi.main.ggdriver.data.remote.dto.partneraddress.request.RequestAddressFavorite
import am.ggtaxi.main.ggdriver.data.remote.util.baseResponseToDomainData
import am.ggtaxi.main.ggdriver.data.remote.util.responseToListDomainData
import am.ggtaxi.main.ggdriver.data.repository.BaseRepository
import am.ggtaxi.main.ggdriver.domain.model.ResultBase
import am.ggtaxi.main.ggdriver.domain.model.partneraddress.AddressFavorite
import am.ggtaxi.main.ggdriver.domain.repository.partneraddress.PartnerAddressRepository

class PartnerAddressRepositoryImpl(
    private val networkApi: NewNetworkApi
) : BaseRepository(),
    PartnerAddressRepository {

    override suspend fun getFavorites(): ResultBase<List<AddressFavorite>> =
        fetchData {
            // A list conversion is used here, while every other call in this class converts a
            // single item.
            networkApi.getFavourites().responseToListDomainData()
        }

    override suspend fun addFavorite(
        favName: String,
        favLongitude: Double,
        favLatitude: Double,
        favAddress: String,
        favComment: String,
        favType: Int
    ): ResultBase<AddressFavorite> {
        // favouriteId is left null, which marks this body as a new favourite rather than an edit
        // of an existing one. Longitude maps to lng and latitude to lat.
        val favourite = RequestAddressFavorite(
            favouriteId = null,
            name = favName,
            lng = favLongitude,
            lat = favLatitude,
            address = favAddress,
            comment = favComment,
            addressType = favType
        )
        return fetchData {
            networkApi.addFavourite(
                favourite = favourite
            ).baseResponseToDomainData()
        }
    }

    override suspend fun updateFavourite(
        favId: Int,
        favName: String,
        favLongitude: Double,
        favLatitude: Double,
        favAddress: String,
        favComment: String,
        favType: Int
    ): ResultBase<AddressFavorite> {
        // This body matches the one in addFavorite field for field, except that favouriteId
        // carries favId.
        val favourite = RequestAddressFavorite(
            favouriteId = favId,
            name = favName,
            lng = favLongitude,
            lat = favLatitude,
            address = favAddress,
            comment = favComment,
            addressType = favType
        )
        return fetchData {
            networkApi.updateFavourite(
                favourite = favourite
            ).baseResponseToDomainData()
        }
    }

    /**
     * Only the id is sent, yet the reply is still converted to a single AddressFavorite.
     */
    override suspend fun deleteFavorite(
        favId: Int
    ): ResultBase<AddressFavorite> =
        fetchData {
            networkApi.deleteFavorite(
                id = favId
            ).baseResponseToDomainData()
        }
}

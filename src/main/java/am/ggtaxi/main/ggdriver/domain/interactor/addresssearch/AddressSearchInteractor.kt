/*
 * Declares three suspend address lookups that each return a Flow of ViewState: one from a
 * coordinate pair plus free text, one from a place id string, and one from a coordinate pair
 * alone.
 */
package am.ggtaxi.main.ggdriver.domain.interactor.addresssearch

import am.ggtaxi.main.ggdriver.data.remote.util.ViewState
import am.ggtaxi.main.ggdriver.domain.model.geocode.GeocodeBaseModel
import am.ggtaxi.main.ggdriver.domain.model.geocode.PlacesModel
import am.ggtaxi.main.ggdriver.domain.model.geocode.ResultData

import kotlinx.coroutines.flow.Flow

interface AddressSearchInteractor {
    suspend fun geocodeData(lat: Double, lng: Double, address: String): Flow<ViewState<GeocodeBaseModel>>
    suspend fun forwardGeocode(placeId: String): Flow<ViewState<PlacesModel>>
    suspend fun reverseGeocode(lat: Double, lng: Double): Flow<ViewState<ResultData>>
}

/*
 * Serves address lookups by wrapping each of the three GeoCodeApi calls in fetchData. All of them
 * therefore share the connectivity check, IO dispatching and exception handling. Each response is
 * converted with responseToDomainData and returned as the declared result type.
 */
package am.ggtaxi.main.ggdriver.data.repository.addresssearch

import am.ggtaxi.main.ggdriver.data.remote.api.GeoCodeApi
import am.ggtaxi.main.ggdriver.data.remote.util.responseToDomainData
import am.ggtaxi.main.ggdriver.data.repository.BaseRepository
import am.ggtaxi.main.ggdriver.domain.model.ResultBase
import am.ggtaxi.main.ggdriver.domain.model.geocode.Address
import am.ggtaxi.main.ggdriver.domain.model.geocode.GeocodeBaseModel
import am.ggtaxi.main.ggdriver.domain.model.geocode.PlacesModel
import am.ggtaxi.main.ggdriver.domain.preference.AppPreferences
import am.ggtaxi.main.ggdriver.domain.repository.addresssearch.AddressSearchRepository

class AddressSearchRepositoryImpl(
    private val geoCodeApi: GeoCodeApi,
    private val pref: AppPreferences
) : BaseRepository(), AddressSearchRepository {

    override suspend fun forwardGeocode(placeId: String): ResultBase<PlacesModel> =
        fetchData {
            // placeId is passed through unchanged, and an empty response body can come back as
            // Success(null).
            geoCodeApi.forwardGeocodeData(placeId).responseToDomainData()
        }

    override suspend fun reverseGeocode(lat: Double, lng: Double): ResultBase<Address> =
            fetchData {
                // Only reverse geocoding sends a language code, read from AppPreferences on each
                // call.
                geoCodeApi.reverseGeocode(lat, lng, pref.currentLanguageCode).responseToDomainData()
            }

    override suspend fun geocodeData(lat: Double, lng: Double, address: String): ResultBase<GeocodeBaseModel> =
        fetchData {
            geoCodeApi.geocodeData(lat, lng, address).responseToDomainData()
        }
}

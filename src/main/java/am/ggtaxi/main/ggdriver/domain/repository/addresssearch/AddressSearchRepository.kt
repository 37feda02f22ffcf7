/*
 * Declares suspend address lookups, each wrapping its outcome in ResultBase: a place id resolves
 * to a PlacesModel, and a latitude and longitude resolve to an Address.
 */
package am.ggtaxi.main.ggdriver.domain.repository.addresssearch

import am.ggtaxi.main.ggdriver.domain.model.ResultBase
import am.ggtaxi.main.ggdriver.domain.model.geocode.Address
import am.ggtaxi.main.ggdriver.domain.model.geocode.GeocodeBaseModel
import am.ggtaxi.main.ggdriver.domain.model.geocode.PlacesModel

interface AddressSearchRepository{

    suspend  fun forwardGeocode(placeId: String) : ResultBase<PlacesModel>

    suspend fun reverseGeocode(lat: Double, lng: Double): ResultBase<Address>

    /**
     * Takes coordinates together with free address text, and yields a GeocodeBaseModel rather than
     * an Address.
     */
    suspend fun geocodeData(lat: Double, lng: Double, address: String): ResultBase<GeocodeBaseModel>
}

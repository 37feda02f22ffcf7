/*
 * Three GET calls to a geocoding service: suggestions for a search text near a point, a place
 * lookup by id, and a reverse lookup of a coordinate. All paths start with api/ and resolve
 * against the client's base URL.
 */
package am.ggtaxi.main.ggdriver.data.remote.api

import am.ggtaxi.main.ggdriver.data.remote.dto.geocode.ResponseAddress
import am.ggtaxi.main.ggdriver.data.remote.dto.geocode.ResponseGeocodeBaseModel
import am.ggtaxi.main.ggdriver.data.remote.dto.geocode.ResponsePlacesModel
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface GeoCodeApi {

    /**
     * Retrofit leaves out null query values, so a null lat, lng or search simply drops that
     * parameter from the URL.
     */
    @GET("api/suggest")
    suspend fun geocodeData(
        @Query("lat") lat: Double?,
        @Query("lng") lng: Double?,
        @Query("search") data: String?
    ): Response<ResponseGeocodeBaseModel>

    @GET("api/forward")
    suspend fun forwardGeocodeData(
        @Query("placeId") placeId: String?
    ): Response<ResponsePlacesModel>

    @GET("api/reverse")
    suspend fun reverseGeocode(
        @Query("lat") lat: Double?,
        @Query("lng") lng: Double?,
        @Query("lang") lang: String?
    ): Response<ResponseAddress>
}

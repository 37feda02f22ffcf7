/*
 * Serializable request body describing a favourite address by id, name, coordinates, text, comment
 * and type.
 */
package am.ggtaxi.main.ggdriver.data.remote.dto.partneraddress.request

import kotlinx.serialization.Serializable

/**
 * All properties default to null, so callers may set any subset.
 */
@Serializable
data class RequestAddressFavorite(
    val favouriteId:Int? = null,
    val name:String? = null,
    val lng:Double? = null,
    val lat:Double? = null,
    val address:String? = null,
    val comment:String? = null,
    val addressType: Int? = null
)

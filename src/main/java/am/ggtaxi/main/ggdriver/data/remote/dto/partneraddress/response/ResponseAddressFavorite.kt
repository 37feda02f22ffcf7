/*
 * Holds one favourite address as received from the remote API and turns it into the domain
 * AddressFavorite. Serialization reads wire keys such as "favouriteId", "lat" and "lng" into the
 * fav-prefixed properties.
 */
package am.ggtaxi.main.ggdriver.data.remote.dto.partneraddress.response

import am.ggtaxi.main.ggdriver.data.remote.util.DomainMapper
import am.ggtaxi.main.ggdriver.domain.model.partneraddress.AddressFavorite
import com.google.gson.annotations.Expose
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so a JSON object missing a key still decodes, leaving that
 * field null.
 */
@Serializable
data class ResponseAddressFavorite(
    @Expose
    @SerialName("favouriteId")
    val favId: Int? = null,
    @Expose
    val name: String? = null,
    @Expose
    @SerialName("lng")
    val favLng: Double? = null,
    @Expose
    @SerialName("lat")
    val favLat: Double? = null,
    @Expose
    @SerialName("address")
    val favAddress: String? = null,
    @Expose
    @SerialName("comment")
    val favComment: String? = null,
    @Expose
    @SerialName("addressType")
    val favType: Int? = null
): DomainMapper<AddressFavorite> {

    /**
     * Copies each field one-to-one, nulls included, with no checks or conversion.
     */
    override fun mapToDomainModel() = AddressFavorite(
        favId = favId,
        name = name,
        favLng = favLng,
        favLat = favLat,
        favAddress = favAddress,
        favComment = favComment,
        favType = favType
    )
}

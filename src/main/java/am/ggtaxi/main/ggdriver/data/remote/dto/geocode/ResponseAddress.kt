/*
 * Decodes a geocoding reply of an error flag, an error_msg text and an address, and copies them
 * into a domain Address.
 */
package am.ggtaxi.main.ggdriver.data.remote.dto.geocode

import am.ggtaxi.main.ggdriver.data.remote.util.DomainMapper
import am.ggtaxi.main.ggdriver.domain.model.geocode.Address
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ResponseAddress(
    val error: Boolean,
    @SerialName("error_msg")
    val message: String?,
    val address: String?
) : DomainMapper<Address> {

    /**
     * The mapping never checks error, so an Address may carry the flag with a null address.
     */
    override fun mapToDomainModel(): Address {
        return Address(
            error = error,
            message = message,
            address = address
        )
    }
}

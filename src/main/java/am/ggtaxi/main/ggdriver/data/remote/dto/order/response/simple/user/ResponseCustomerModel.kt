/*
 * Decodes customer details from a JSON response and turns them into the domain CustomerModel,
 * keeping null for any absent field.
 */
package am.ggtaxi.main.ggdriver.data.remote.dto.order.response.simple.user

import am.ggtaxi.main.ggdriver.data.remote.util.DomainMapper
import am.ggtaxi.main.ggdriver.domain.model.order.user.CustomerModel
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each field defaults to null, so a missing key decodes to null rather than failing; the JSON key
 * "mobile" fills phoneNumber.
 */
@Serializable
data class ResponseCustomerModel(
    val firstName: String? = null,
    val lastName: String? = null,
    @SerialName("mobile") val phoneNumber: String? = null
) : DomainMapper<CustomerModel> {

    override fun mapToDomainModel(): CustomerModel {
        return CustomerModel(
            firstName,
            lastName,
            phoneNumber
        )
    }
}

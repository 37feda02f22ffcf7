/*
 * Decodes driver details from a JSON response and turns them into the domain DriverModel.
 */
package am.ggtaxi.main.ggdriver.data.remote.dto.order.response.simple.user

import am.ggtaxi.main.ggdriver.data.remote.util.DomainMapper
import am.ggtaxi.main.ggdriver.domain.model.order.user.DriverModel
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * JSON keys differ from property names: "firstName" fills name, "mobile" fills phoneNumber,
 * "userId" fills id; each defaults to null when absent.
 */
@Serializable
data class ResponseDriverModel(
    @SerialName("firstName") val name: String? = null,
    @SerialName("mobile") val phoneNumber: String? = null,
    @SerialName("userId") val id: Int? = null
) : DomainMapper<DriverModel> {

    override fun mapToDomainModel(): DriverModel {
        // Arguments are positional, so their order must match DriverModel's constructor.
        return DriverModel(
            name,
            phoneNumber,
            id
        )
    }

}

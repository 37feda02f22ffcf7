/*
 * Deserializes optional fare and pickup figures from an order response and passes them unchanged
 * into the domain MiscModel.
 */
package am.ggtaxi.main.ggdriver.data.remote.dto.order.response.simple.misc

import am.ggtaxi.main.ggdriver.data.remote.util.DomainMapper
import am.ggtaxi.main.ggdriver.domain.model.order.misc.MiscModel
import kotlinx.serialization.Serializable

/**
 * Keys missing from the JSON take the null defaults.
 */
@Serializable
data class ResponseMiscModel(
    val fareEstimate: Float? = null,

    val minFare: Float? = null,

    val pickupDistance: Int? = null,

    val pickupTime:Int? = null

): DomainMapper<MiscModel> {
    override fun mapToDomainModel(): MiscModel {
        // Arguments are positional, so their order must match MiscModel's constructor.
        return MiscModel(
            fareEstimate,minFare,pickupDistance,pickupTime
        )
    }
}

/*
 * Decodes a surge text and price from an order response and maps them unchanged into a SurgeModel.
 */
package am.ggtaxi.main.ggdriver.data.remote.dto.order.response.simple.surge

import am.ggtaxi.main.ggdriver.data.remote.util.DomainMapper
import am.ggtaxi.main.ggdriver.domain.model.order.surge.SurgeModel
import kotlinx.serialization.Serializable

@Serializable
data class ResponseSurgeModel(
    val text: String? = null,
    val price: Float? = null
) : DomainMapper<SurgeModel> {
    /**
     * Fields missing from the payload default to null and reach SurgeModel as null.
     */
    override fun mapToDomainModel() = SurgeModel(text, price)
}

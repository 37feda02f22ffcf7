/*
 * Deserializes a promo's type and amount from a remote response and maps them to the domain
 * PromoModel.
 */
package am.ggtaxi.main.ggdriver.data.remote.dto.order.response.simple.promo

import am.ggtaxi.main.ggdriver.data.remote.util.DomainMapper
import am.ggtaxi.main.ggdriver.domain.model.order.promo.PromoModel
import kotlinx.serialization.Serializable

/**
 * Both fields default to null, so a response missing either key still decodes.
 */
@Serializable
data class ResponsePromoModel(
    val type: Int? = null,
    val amount: Double? = null
) : DomainMapper<PromoModel> {
    override fun mapToDomainModel(): PromoModel {
        return PromoModel(
            type = type,
            amount = amount
        )
    }
}

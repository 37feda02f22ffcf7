/*
 * Decodes three optional flags from an order response, for payment, destination and promo, and
 * mapToDomainModel copies them unchanged into an InfoChangedModel.
 */
package am.ggtaxi.main.ggdriver.data.remote.dto.order.response.simple.infochange

import am.ggtaxi.main.ggdriver.data.remote.util.DomainMapper
import am.ggtaxi.main.ggdriver.domain.model.order.infochange.InfoChangedModel
import kotlinx.serialization.Serializable

/**
 * Missing keys decode as false. The types still allow null, and mapToDomainModel passes a null
 * through as it is.
 */
@Serializable
data class ResponseInfoChangedModel(
    val payment: Boolean? = false,
    val destination: Boolean? = false,
    val promo: Boolean? = false
): DomainMapper<InfoChangedModel> {
    override fun mapToDomainModel(): InfoChangedModel {
        return InfoChangedModel(
            payment = payment,
            destination = destination,
            promo = promo
        )
    }
}

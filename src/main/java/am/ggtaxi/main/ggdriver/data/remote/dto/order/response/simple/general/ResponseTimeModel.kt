/*
 * Holds the optional fare, included and iteration numbers decoded from an order response, and
 * mapToDomainModel copies them unchanged into a TimeModel.
 */
package am.ggtaxi.main.ggdriver.data.remote.dto.order.response.simple.general

import am.ggtaxi.main.ggdriver.data.remote.util.DomainMapper
import am.ggtaxi.main.ggdriver.domain.model.order.general.TimeModel
import kotlinx.serialization.Serializable

/**
 * Each property defaults to null, so kotlinx.serialization still decodes a payload that omits any
 * of them.
 */
@Serializable
data class ResponseTimeModel(
    val fare: Double? = null,
    val included: Double? = null,
    val iteration: Double? = null,
): DomainMapper<TimeModel> {
    override fun mapToDomainModel(): TimeModel {
        return TimeModel(
            fare = fare,
            included = included,
            iteration = iteration,
        )
    }
}

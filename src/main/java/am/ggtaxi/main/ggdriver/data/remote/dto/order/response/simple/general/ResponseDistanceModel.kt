/*
 * Deserializes a distance tariff block from a server response and converts it to the domain
 * DistanceModel; any of the five fields missing from the JSON becomes null.
 */
package am.ggtaxi.main.ggdriver.data.remote.dto.order.response.simple.general

import am.ggtaxi.main.ggdriver.data.remote.util.DomainMapper
import am.ggtaxi.main.ggdriver.domain.model.order.tariff.detail.DistanceModel
import kotlinx.serialization.Serializable

@Serializable
data class ResponseDistanceModel(
    val fare: Double? = null,
    val included: Double? = null,
    val iteration: Double? = null,
    val measurementUnit: String? = null,
    val value: Double? = null
) : DomainMapper<DistanceModel> {

    /**
     * Passes every field through unchanged, so nulls reach the domain model without defaults or
     * validation.
     */
    override fun mapToDomainModel(): DistanceModel {
        return DistanceModel(
            fare = fare,
            included = included,
            iteration = iteration,
            measurementUnit = measurementUnit,
            value = value
        )
    }
}

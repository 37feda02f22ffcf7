/*
 * Decodes one tariff from JSON with kotlinx.serialization; every field is nullable and defaults to
 * null, so missing keys still decode. mapToDomainModel copies the fields one-to-one into a
 * TariffModel.
 */
package am.ggtaxi.main.ggdriver.data.remote.dto.order.response.simple.tariff

import am.ggtaxi.main.ggdriver.data.remote.util.DomainMapper
import am.ggtaxi.main.ggdriver.domain.model.order.tariff.TariffModel
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ResponseTariffModel(
    @SerialName(value = "tariffId") val id: Int? = null,
    @SerialName(value = "name") val type: String? = null,
    val minKM: Double? = null,
    val minPrice: Double? = null,
    val perKM: Double? = null,
    val currency: String? = null,
    val waitTimeIteration: Double? = null,
    val waitTimeIterationFare: Double? = null,
    val freeWaitTime: Double? = null
) : DomainMapper<TariffModel> {
    override fun mapToDomainModel(): TariffModel {
        // No validation or defaults are applied, so nulls reach the domain model unchanged.
        return TariffModel(
            id = id,
            type = type,
            minKM = minKM,
            minPrice = minPrice,
            perKM = perKM,
            currency = currency,
            waitTimeIteration = waitTimeIteration,
            waitTimeIterationFare = waitTimeIterationFare,
            freeWaitTime = freeWaitTime
        )
    }
}

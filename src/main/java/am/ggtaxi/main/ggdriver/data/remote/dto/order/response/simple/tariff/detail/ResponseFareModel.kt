/*
 * Decodes a tariff's fare amounts from the JSON keys "min" and "base" and maps them into the
 * domain FareModel; either key may be absent and then stays null.
 */
package am.ggtaxi.main.ggdriver.data.remote.dto.order.response.simple.tariff.detail

import am.ggtaxi.main.ggdriver.data.remote.util.DomainMapper
import am.ggtaxi.main.ggdriver.domain.model.order.tariff.detail.FareModel
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ResponseFareModel(
    @SerialName("min")
    val min: Double? = null,
    @SerialName("base")
    val base: Double? = null,
) : DomainMapper<FareModel> {
    /**
     * Passes both numbers through unchanged, with no rounding and no default for null.
     */
    override fun mapToDomainModel(): FareModel {
        return FareModel(
            min = min,
            base = base
        )
    }
}

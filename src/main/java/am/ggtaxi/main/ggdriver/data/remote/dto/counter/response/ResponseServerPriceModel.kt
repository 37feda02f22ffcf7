/*
 * Reads a price response whose JSON keys "distance" and "fare" fill nested models, then converts
 * it to ServerPriceModel, passing time and waitTime through unchanged.
 */
package am.ggtaxi.main.ggdriver.data.remote.dto.counter.response

import am.ggtaxi.main.ggdriver.data.remote.util.DomainMapper
import am.ggtaxi.main.ggdriver.domain.model.counter.ServerPriceModel
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ResponseServerPriceModel(
    @SerialName("distance")
    private val distanceData: ResponseServerDistanceModel? = null,
    private val time: Int? = null,
    private val waitTime: Int? = null,
    @SerialName("fare")
    private val fareData: ResponseServerFareModel? = null
) : DomainMapper<ServerPriceModel> {
    /**
     * Each nested model is mapped only when present, so an absent distance or fare becomes null in
     * the domain model; the null defaults let those keys be missing from the JSON.
     */
    override fun mapToDomainModel() = ServerPriceModel(
        distanceData?.mapToDomainModel(),
        time,
        waitTime,
        fareData?.mapToDomainModel()
    )
}

/*
 * Decodes the tariff details of an order response and turns them into a TariffDetailsModel. Each
 * nested part is converted by its own mapper, and the name and currency strings are copied as they
 * are.
 */
package am.ggtaxi.main.ggdriver.data.remote.dto.order.response.simple.tariff

import am.ggtaxi.main.ggdriver.data.remote.dto.order.response.simple.general.ResponseDistanceModel
import am.ggtaxi.main.ggdriver.data.remote.dto.order.response.simple.general.ResponseTimeModel
import am.ggtaxi.main.ggdriver.data.remote.dto.order.response.simple.tariff.detail.ResponseCounterModel
import am.ggtaxi.main.ggdriver.data.remote.dto.order.response.simple.tariff.detail.ResponseFareModel
import am.ggtaxi.main.ggdriver.data.remote.util.DomainMapper
import am.ggtaxi.main.ggdriver.domain.model.order.tariff.TariffDetailsModel
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so a payload that leaves out any key still decodes, and that
 * field stays null.
 */
@Serializable
data class ResponseTariffDetailsModel(
    val fare: ResponseFareModel? = null,
    val name: String? = null,
    val currency: String? = null,
    val distance: ResponseDistanceModel? = null,
    val waitTime: ResponseTimeModel? = null,
    val time: ResponseTimeModel? = null,
    val counter: ResponseCounterModel? = null,
): DomainMapper<TariffDetailsModel> {
    /**
     * When a nested part is null, the safe call skips its mapper and passes null on, so the domain
     * model never gets an empty placeholder.
     */
    override fun mapToDomainModel(): TariffDetailsModel {
        // For example, a response with only name and currency gives a model with those two strings
        // set and every other field null.
        return TariffDetailsModel(
            fare = fare?.mapToDomainModel(),
            name = name,
            currency = currency,
            distance = distance?.mapToDomainModel(),
            waitTime = waitTime?.mapToDomainModel(),
            time = time?.mapToDomainModel(),
            counter = counter?.mapToDomainModel()
        )
    }
}

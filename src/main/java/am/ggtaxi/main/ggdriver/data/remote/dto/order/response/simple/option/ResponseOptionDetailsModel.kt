/*
 * Holds an order option's fare, time and distance as decoded from a response, and turns them into
 * an OptionDetailsModel by mapping each nested part on its own.
 */
package am.ggtaxi.main.ggdriver.data.remote.dto.order.response.simple.option

import am.ggtaxi.main.ggdriver.data.remote.dto.order.response.simple.general.ResponseDistanceModel
import am.ggtaxi.main.ggdriver.data.remote.dto.order.response.simple.general.ResponseTimeModel
import am.ggtaxi.main.ggdriver.data.remote.dto.order.response.simple.option.detail.ResponseOptionsFareModel
import am.ggtaxi.main.ggdriver.data.remote.util.DomainMapper
import am.ggtaxi.main.ggdriver.domain.model.order.option.OptionDetailsModel

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so a payload that leaves out any of the three still decodes.
 */
@Serializable
data class ResponseOptionDetailsModel(
    val fare: ResponseOptionsFareModel? = null,
    val time: ResponseTimeModel? = null,
    val distance: ResponseDistanceModel? = null
) : DomainMapper<OptionDetailsModel> {

    override fun mapToDomainModel(): OptionDetailsModel {
        // Safe calls pass an absent part on as null, and the arguments go in positionally as fare,
        // time, then distance.
        return OptionDetailsModel(
            this.fare?.mapToDomainModel(),
            this.time?.mapToDomainModel(),
            this.distance?.mapToDomainModel()
        )
    }
}

/*
 * Deserializes one order option from JSON and converts it to the domain OrderOptionModel, with
 * each nested part mapping itself through its own mapToDomainModel.
 */
package am.ggtaxi.main.ggdriver.data.remote.dto.order.response.simple.option

import am.ggtaxi.main.ggdriver.data.remote.dto.general.ResponseDisplayName
import am.ggtaxi.main.ggdriver.data.remote.util.DomainMapper
import am.ggtaxi.main.ggdriver.domain.model.order.option.OrderOptionModel
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so any key missing from the JSON is accepted.
 */
@Serializable
data class ResponseOrderOptionModel(
    val details: ResponseOptionDetailsModel? = null,
    var optionId: Int? = null,
    @SerialName("optionName")
    var name: ResponseDisplayName? = null,
    val description: ResponseDisplayName? = null
) : DomainMapper<OrderOptionModel> {

    /**
     * Arguments are passed by position, so their order must match OrderOptionModel's constructor,
     * and any null part stays null.
     */
    override fun mapToDomainModel(): OrderOptionModel =
        OrderOptionModel(
            details?.mapToDomainModel(),
            optionId,
            name?.mapToDomainModel(),
            description?.mapToDomainModel()
        )
}

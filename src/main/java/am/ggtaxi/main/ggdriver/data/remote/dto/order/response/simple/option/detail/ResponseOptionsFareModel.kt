/*
 * Holds an order option's min and base fares as deserialized from the response; both are nullable,
 * default to null when absent and are copied unchanged into OptionsFareModel.
 */
package am.ggtaxi.main.ggdriver.data.remote.dto.order.response.simple.option.detail

import am.ggtaxi.main.ggdriver.data.remote.util.DomainMapper
import am.ggtaxi.main.ggdriver.domain.model.order.option.detail.OptionsFareModel
import kotlinx.serialization.Serializable

@Serializable
data class ResponseOptionsFareModel(
    val min: Double? = null,
    val base: Double? = null
) : DomainMapper<OptionsFareModel> {

    override fun mapToDomainModel(): OptionsFareModel {
        return OptionsFareModel(
            min = min,
            base = base
        )
    }
}

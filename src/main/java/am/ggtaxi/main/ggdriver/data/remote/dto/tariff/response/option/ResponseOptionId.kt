/*
 * Holds a partner option id read from a serialized response and maps it to the domain OptionId.
 */
package am.ggtaxi.main.ggdriver.data.remote.dto.tariff.response.option

import am.ggtaxi.main.ggdriver.data.remote.util.DomainMapper
import am.ggtaxi.main.ggdriver.domain.model.tariff.option.OptionId
import kotlinx.serialization.Serializable

@Serializable
data class ResponseOptionId(
    val partnerOptionId: Int?
) : DomainMapper<OptionId> {
    override fun mapToDomainModel(): OptionId {
        // The value passes through unchanged under the name optionId, so a null id stays null.
        return OptionId(
            optionId = partnerOptionId
        )
    }
}

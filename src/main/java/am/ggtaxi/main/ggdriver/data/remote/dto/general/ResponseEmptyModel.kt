/*
 * Deserializes a response with no fields and maps it to a new EmptyModel, so field-less replies
 * still fit DomainMapper.
 */
package am.ggtaxi.main.ggdriver.data.remote.dto.general

import am.ggtaxi.main.ggdriver.data.remote.util.DomainMapper
import am.ggtaxi.main.ggdriver.domain.model.general.EmptyModel
import kotlinx.serialization.Serializable

@Serializable
class ResponseEmptyModel: DomainMapper<EmptyModel> {
    override fun mapToDomainModel(): EmptyModel {
        return EmptyModel()
    }
}

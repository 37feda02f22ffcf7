/*
 * Serializable wrapper for a counter response; its single required order field is converted into
 * the domain counter model.
 */
package am.ggtaxi.main.ggdriver.data.remote.dto.counter.response

import am.ggtaxi.main.ggdriver.data.remote.util.DomainMapper
import am.ggtaxi.main.ggdriver.domain.model.counter.ServerCounterModel
import kotlinx.serialization.Serializable

@Serializable
data class ResponseServerCounterModel(
    private val order: ResponseServerPriceModel
) : DomainMapper<ServerCounterModel> {

    override fun mapToDomainModel(): ServerCounterModel {
        // The nested order is mapped with its own mapToDomainModel, so this wrapper adds no checks
        // of its own.
        return ServerCounterModel(
            order = order.mapToDomainModel()
        )
    }
}

/*
 * Decodes a test-order payload with two optional lists, under the JSON keys shuttle and simple,
 * and builds a BaseTestOrderModel by mapping each element to its domain model.
 */
package am.ggtaxi.main.ggdriver.data.remote.dto.test.response

import am.ggtaxi.main.ggdriver.data.remote.dto.order.response.simple.ResponseSimpleOrderModel
import am.ggtaxi.main.ggdriver.data.remote.dto.shuttle.order.response.ResponseShuttleOrderModel
import am.ggtaxi.main.ggdriver.data.remote.util.DomainMapper
import am.ggtaxi.main.ggdriver.domain.model.test.BaseTestOrderModel
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ResponseBaseTestOrderModel(
    @SerialName("shuttle")
    private val shuttleOrder: List<ResponseShuttleOrderModel>? = null,
    @SerialName("simple")
    private val simpleOrderModel: List<ResponseSimpleOrderModel>? = null
): DomainMapper<BaseTestOrderModel> {
    override fun mapToDomainModel(): BaseTestOrderModel {
        // An absent or null list stays null rather than becoming empty, which keeps a missing key
        // distinct from an empty array.
        return BaseTestOrderModel(
            shuttleOrder = shuttleOrder?.map { it.mapToDomainModel() },
            simpleOrderModel = simpleOrderModel?.map { it.mapToDomainModel() }
        )
    }
}

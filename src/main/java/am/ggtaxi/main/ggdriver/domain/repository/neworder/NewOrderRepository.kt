/*
 * Declares one suspend call that accepts an order by id, returning a SimpleOrderModel result.
 */
package am.ggtaxi.main.ggdriver.domain.repository.neworder

import am.ggtaxi.main.ggdriver.domain.model.ResultBase
import am.ggtaxi.main.ggdriver.domain.model.order.SimpleOrderModel

interface NewOrderRepository {
    suspend fun acceptOrder(orderId: Int): ResultBase<SimpleOrderModel>
}

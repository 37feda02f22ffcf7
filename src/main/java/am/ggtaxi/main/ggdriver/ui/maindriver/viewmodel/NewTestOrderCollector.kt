/*
 * Collects order-state updates by moving each one onto the main dispatcher, where it first stores
 * the update's order data on the view model and then passes the whole update to onResult, so the
 * callback can already read newSimpleOrder.
 */
package am.ggtaxi.main.ggdriver.ui.maindriver.viewmodel

import am.ggtaxi.main.ggdriver.domain.model.local.OrderStateInfoModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class NewTestOrderCollector(
    private val scope: CoroutineScope,
    private val viewModel: DriverMainActivityViewModel,
    private val onResult: (OrderStateInfoModel) -> Unit
) : FlowCollector<OrderStateInfoModel> {

    override suspend fun emit(value: OrderStateInfoModel) {
        // Launched rather than awaited, so emit returns at once and upstream may emit again before
        // this assignment runs; a null baseOrderData sets newSimpleOrder to null.
        scope.launch(Dispatchers.Main) {
            viewModel.newSimpleOrder = value.baseOrderData?.orderData
            onResult(value)
        }
    }
}

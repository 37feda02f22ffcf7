/*
 * Turns a stream of order-info view states into callbacks on the main dispatcher. A Success
 * carrying data goes to onSuccess, an Error becomes a text message for onError, and NoConnection
 * or any other state is dropped without a call.
 */
package am.ggtaxi.main.ggdriver.ui.maindriver.viewmodel

import am.ggtaxi.main.ggdriver.data.remote.util.Error
import am.ggtaxi.main.ggdriver.data.remote.util.NoConnection
import am.ggtaxi.main.ggdriver.data.remote.util.Success
import am.ggtaxi.main.ggdriver.data.remote.util.ViewState
import am.ggtaxi.main.ggdriver.domain.model.local.OrderStateInfoModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class OrderInfoCollector(
    private val onSuccess: (OrderStateInfoModel) -> Unit,
    private val onError: (String) -> Unit
) : FlowCollector<ViewState<OrderStateInfoModel?>> {

    override suspend fun emit(value: ViewState<OrderStateInfoModel?>) {
        // For Error, the text is errorMessage() unless that is empty; then it is the error's
        // message, or an empty string when that is null.
        when (value) {
            is Success -> withContext(Dispatchers.Main) {
                // A Success whose data is null reaches neither callback.
                value.data?.let { orderInfoModel ->
                    onSuccess(orderInfoModel)
                }
            }
            is Error -> withContext(Dispatchers.Main) { onError.invoke(value.error.errorMessage().ifEmpty { value.error.message ?: "" }) }
            is NoConnection -> Unit
            else -> Unit
        }
    }
}

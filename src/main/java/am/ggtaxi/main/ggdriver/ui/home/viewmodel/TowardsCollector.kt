/*
 * Routes ViewState emissions for TowardsModel into onSuccess or onError, each called inside
 * withContext(Dispatchers.Main). That call suspends emit until the callback returns, so callbacks
 * finish in emission order.
 */
package am.ggtaxi.main.ggdriver.ui.home.viewmodel

import am.ggtaxi.main.ggdriver.data.remote.util.Error
import am.ggtaxi.main.ggdriver.data.remote.util.NoConnection
import am.ggtaxi.main.ggdriver.data.remote.util.Success
import am.ggtaxi.main.ggdriver.data.remote.util.ViewState
import am.ggtaxi.main.ggdriver.domain.model.home.TowardsModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

internal class TowardsCollector(
    private val onSuccess: (TowardsModel) -> Unit,
    private val onError: (String) -> Unit
): FlowCollector<ViewState<TowardsModel>> {
    override suspend fun emit(value: ViewState<TowardsModel>) {
        when(value) {
            is Success -> withContext(Dispatchers.Main) {
                // Nothing is reported when Success holds no data.
                value.data?.let { onSuccess(it) }
            }
            is NoConnection -> {}
            is Error -> withContext(Dispatchers.Main) {
                // errorMessage() is used first; only when it is empty does this fall back to
                // message, with null turned into an empty string.
                onError(value.error.errorMessage().ifEmpty { value.error.message.orEmpty() })
            }
        }
    }
}

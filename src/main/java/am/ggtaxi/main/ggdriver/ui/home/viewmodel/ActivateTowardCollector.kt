/*
 * Routes each ViewState from a towards activation flow to a UI callback: Success with data goes to
 * onSuccess, Error goes to onError as text, and NoConnection is ignored. Callbacks run on the main
 * dispatcher, and emit suspends until they return.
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

class ActivateTowardCollector(
    private val onSuccess: (TowardsModel) -> Unit,
    private val onError: (String) -> Unit
) : FlowCollector<ViewState<TowardsModel>> {

    override suspend fun emit(value: ViewState<TowardsModel>) {
        when (value) {
            is Success -> {
                withContext(Dispatchers.Main) {
                    // A Success with null data triggers neither callback.
                    value.data?.let {
                        onSuccess.invoke(it)
                    }
                }
            }

            is Error -> {
                withContext(Dispatchers.Main) {
                    // If errorMessage() is empty, the error's own message is used, or an empty
                    // string when that is null.
                    onError.invoke(value.error.errorMessage().ifEmpty { value.error.message ?: "" })
                }
            }

            is NoConnection -> {
                /// shouldn't handle anything here
            }
        }
    }
}

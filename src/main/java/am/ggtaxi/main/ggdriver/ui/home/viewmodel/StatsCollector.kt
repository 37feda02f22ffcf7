/*
 * Delivers StatsModel results from a ViewState flow to UI callbacks on the main dispatcher, so the
 * collection itself may run off the main thread. NoConnection emissions produce no callback at
 * all.
 */
package am.ggtaxi.main.ggdriver.ui.home.viewmodel

import am.ggtaxi.main.ggdriver.data.remote.util.Error
import am.ggtaxi.main.ggdriver.data.remote.util.NoConnection
import am.ggtaxi.main.ggdriver.data.remote.util.Success
import am.ggtaxi.main.ggdriver.data.remote.util.ViewState
import am.ggtaxi.main.ggdriver.domain.model.home.StatsModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

internal class StatsCollector(
    private val onSuccess: (StatsModel) -> Unit,
    private val onError: (String) -> Unit
): FlowCollector<ViewState<StatsModel>> {
    override suspend fun emit(value: ViewState<StatsModel>) {
        when(value) {
            is Success -> withContext(Dispatchers.Main) {
                // A Success carrying null data is skipped without any callback.
                value.data?.let { onSuccess(it) }
            }
            is Error -> withContext(Dispatchers.Main) {
                // onError can receive an empty string when both messages are empty or absent.
                onError(value.error.errorMessage().ifEmpty { value.error.message.orEmpty() })
            }
            is NoConnection -> {}
        }
    }
}

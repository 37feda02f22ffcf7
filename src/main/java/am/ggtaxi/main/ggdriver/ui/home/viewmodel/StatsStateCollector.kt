/*
 * Forwards stats view states to UI callbacks: a success or error state is wrapped with its
 * callback in StatsSuccessAction or StatsErrorAction and run as a block on the Main dispatcher,
 * while NoConnection is ignored.
 */
package am.ggtaxi.main.ggdriver.ui.home.viewmodel

import am.ggtaxi.main.ggdriver.data.remote.util.Error
import am.ggtaxi.main.ggdriver.data.remote.util.NoConnection
import am.ggtaxi.main.ggdriver.data.remote.util.Success
import am.ggtaxi.main.ggdriver.data.remote.util.ViewState
import am.ggtaxi.main.ggdriver.domain.model.home.StatsModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

internal class StatsStateCollector(
    private val onSuccess: (StatsModel) -> Unit,
    private val onError: (String) -> Unit
) : FlowCollector<ViewState<StatsModel>> {

    override suspend fun emit(stateResult: ViewState<StatsModel>) {
        when (stateResult) {
            is Success -> {
                // withContext suspends emit until the action finishes, so the next state waits for
                // the callback.
                withContext(Dispatchers.Main, StatsSuccessAction(stateResult, onSuccess))
            }
            is Error -> {
                withContext(Dispatchers.Main, StatsErrorAction(stateResult, onError))
            }

            is NoConnection -> { }
        }
    }
}

package am.ggtaxi.main.ggdriver.ui.home.viewmodel

import am.ggtaxi.main.ggdriver.data.remote.util.Success
import am.ggtaxi.main.ggdriver.domain.model.home.StatsModel

import kotlinx.coroutines.CoroutineScope

/**
 * The block StatsStateCollector runs on the main dispatcher for a Success. A Success carrying null
 * data is dropped, so onSuccess never receives null.
 */
internal class StatsSuccessAction(
    private val state: Success<StatsModel>,
    private val onSuccess: (StatsModel) -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        state.data?.let { onSuccess(it) }
    }
}

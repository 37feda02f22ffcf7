package am.ggtaxi.main.ggdriver.ui.home.viewmodel

import am.ggtaxi.main.ggdriver.data.remote.util.Error
import am.ggtaxi.main.ggdriver.domain.model.home.StatsModel

import kotlinx.coroutines.CoroutineScope

/**
 * The block StatsStateCollector runs on the main dispatcher for an Error. Falls back to the
 * error's message when errorMessage() is empty.
 */
internal class StatsErrorAction(
    private val state: Error<StatsModel>,
    private val onError: (String) -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        onError(state.error.errorMessage().ifEmpty { state.error.message.orEmpty() })
    }
}

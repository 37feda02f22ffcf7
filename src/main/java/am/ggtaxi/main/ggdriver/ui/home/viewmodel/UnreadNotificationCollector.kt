/*
 * Maps each nullable NotificationEntity emission to a Boolean, true when it is non-null, and hands
 * it to onResult on the main dispatcher.
 */
package am.ggtaxi.main.ggdriver.ui.home.viewmodel

import am.ggtaxi.main.ggdriver.data.database.entity.NotificationEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.FlowCollector

internal class UnreadNotificationCollector(
    private val scope: CoroutineScope,
    private val onResult: (Boolean) -> Unit
) : FlowCollector<NotificationEntity?> {
    override suspend fun emit(value: NotificationEntity?) {
        // Unlike withContext, launch returns immediately, so emit never waits for onResult.
        scope.launch(Dispatchers.Main) { onResult(value != null) }
    }
}

/*
 * Turns each ViewState of PartnerInfo from a collected flow into a callback run on the main
 * dispatcher: Success with data goes to onSuccess, Error goes to onError as text, and NoConnection
 * is ignored. Because withContext suspends, emit returns only after the callback finishes.
 */
package am.ggtaxi.main.ggdriver.ui.home.viewmodel

import am.ggtaxi.main.ggdriver.data.remote.util.Error
import am.ggtaxi.main.ggdriver.data.remote.util.NoConnection
import am.ggtaxi.main.ggdriver.data.remote.util.Success
import am.ggtaxi.main.ggdriver.data.remote.util.ViewState
import am.ggtaxi.main.ggdriver.domain.model.home.PartnerInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

internal class HomePageInfoCollector(
    private val onSuccess: (PartnerInfo) -> Unit,
    private val onError: (String) -> Unit
): FlowCollector<ViewState<PartnerInfo>> {
    override suspend fun emit(value: ViewState<PartnerInfo>) {
        when(value) {
            is Success -> withContext(Dispatchers.Main) {
                value.data?.let { onSuccess(it) }
            }
            is Error -> withContext(Dispatchers.Main) {
                // If errorMessage() is empty, message is used instead, and a null message becomes
                // an empty string.
                onError(value.error.errorMessage().ifEmpty { value.error.message.orEmpty() })
            }
            is NoConnection -> {}
        }
    }
}

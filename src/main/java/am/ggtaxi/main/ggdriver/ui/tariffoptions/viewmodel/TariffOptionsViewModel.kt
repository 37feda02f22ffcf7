/*
 * Connects tariff-option screens to TariffOptionInteractor and turns its result flows into plain
 * callbacks. Each public method launches a coroutine in viewModelScope on the IO dispatcher and
 * collects the interactor flow there. It switches to the Main dispatcher before calling a
 * callback, so callers may touch the UI inside them. In both methods a NoConnection state produces
 * no callback.
 */
package am.ggtaxi.main.ggdriver.ui.tariffoptions.viewmodel

import am.ggtaxi.main.ggdriver.data.remote.util.Error
import am.ggtaxi.main.ggdriver.data.remote.util.NoConnection
import am.ggtaxi.main.ggdriver.data.remote.util.Success
import am.ggtaxi.main.ggdriver.domain.interactor.tariff.option.TariffOptionInteractor
import am.ggtaxi.main.ggdriver.domain.model.tariff.option.TariffOption

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TariffOptionsViewModel(
    private val tariffOptionInteractor: TariffOptionInteractor
) : ViewModel() {

    /**
     * onSuccess runs once for each Success emission that has non-null data, so a flow that emits
     * twice calls it twice; a Success with null data is dropped without any callback.
     */
    fun getActiveOptions(onSuccess: (List<TariffOption>) -> Unit, onError: (String) -> Unit) {
        // The coroutine is cancelled with viewModelScope when the ViewModel is cleared, which also
        // stops the collection.
        viewModelScope.launch(Dispatchers.IO) {

            tariffOptionInteractor.getTariffOption()
                .collect { state ->
                    when (state) {
                        is Success -> {
                            withContext(Dispatchers.Main) {
                                state.data?.let {
                                    onSuccess(it)
                                }
                            }
                        }

                        is Error -> {
                            withContext(Dispatchers.Main) {
                                // The message falls back in two steps: errorMessage() if it is
                                // non-empty, else error.message, else an empty string, so onError
                                // never receives null or the text "null".
                                val message =
                                    state.error.errorMessage().let { text ->
                                        if (text.isEmpty()) if (state.error.message.isNullOrEmpty()) "" else state.error.message
                                        else text
                                    }
                                onError(message.toString())
                            }
                        }
                        is NoConnection -> {}
                    }
                }
        }
    }

    /**
     * Only failures are reported here; a Success emission calls nothing, so the caller gets no
     * confirmation.
     */
    fun onTariffOptionsSelected(
        optionId: Int,
        switcher: Boolean,
        onError: (String) -> Unit
    ) {
        viewModelScope.launch(Dispatchers.IO) {

            tariffOptionInteractor.onOptionSelected(optionId, switcher)
                .collect { state ->
                    when (state) {
                        is Success -> {}

                        is Error -> {
                            withContext(Dispatchers.Main) {
                                // This uses the same fallback as getActiveOptions, written with
                                // ifEmpty and an elvis operator.
                                val message =
                                    state.error.errorMessage().let { text ->
                                        text.ifEmpty { state.error.message ?: "" }
                                    }
                                onError(message)
                            }
                        }

                        is NoConnection -> {}
                    }
                }
        }
    }
}

/*
 * Loads active tariffs and sends a tariff selection through the interactor, collecting each
 * returned flow on the IO dispatcher and switching to Main before calling the caller's callbacks.
 * Work runs in viewModelScope, so it stops when the ViewModel is cleared.
 */
package am.ggtaxi.main.ggdriver.ui.tariff.viewmodel

import am.ggtaxi.main.ggdriver.data.remote.util.Error
import am.ggtaxi.main.ggdriver.data.remote.util.NoConnection
import am.ggtaxi.main.ggdriver.data.remote.util.Success
import am.ggtaxi.main.ggdriver.domain.interactor.tariff.active.ActiveTariffInteractor
import am.ggtaxi.main.ggdriver.domain.model.tariff.active.ActiveTariff
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TariffViewModel(private val activeTariffInteractor: ActiveTariffInteractor) : ViewModel() {

    fun getActiveTariffList(
        onSuccess: (List<ActiveTariff>) -> Unit,
        onError: (String) -> Unit
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            // Every emission is handled in turn, so onSuccess may fire several times. A Success
            // with null data and any NoConnection result produce no callback.
            activeTariffInteractor.getActiveTariff().collect {
                when (it) {
                    is Success -> withContext(Dispatchers.Main) { it.data?.let(onSuccess) }
                    is Error -> withContext(Dispatchers.Main) {
                        // Falls back from errorMessage() to the error's message, and then to "":
                        // if both are empty or null, onError receives "".
                        onError(it.error.errorMessage().ifEmpty { it.error.message ?: "" })
                    }
                    is NoConnection -> {
                    }
                }
            }
        }
    }

    fun onTariffSelected(tariffId: Int, onError: (String) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            // Only failures reach the caller, since Success and NoConnection are ignored.
            activeTariffInteractor.onTariffSelected(tariffId).collect {
                when (it) {
                    is Success -> {
                    }
                    is Error -> withContext(Dispatchers.Main) {
                        onError(it.error.errorMessage().ifEmpty { it.error.message ?: "" })
                    }
                    is NoConnection -> {
                    }
                }
            }
        }
    }
}

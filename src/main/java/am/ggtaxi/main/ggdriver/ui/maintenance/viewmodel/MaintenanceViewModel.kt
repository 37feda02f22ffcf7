/*
 * Fetches the maintenance reason and hands the result back through callbacks. It collects the
 * interactor's flow on Dispatchers.IO inside viewModelScope, so collection stops when the
 * ViewModel is cleared. Each result switches to Dispatchers.Main before a callback runs, which
 * lets callers touch views directly.
 */
package am.ggtaxi.main.ggdriver.ui.maintenance.viewmodel

import am.ggtaxi.main.ggdriver.data.remote.util.Error
import am.ggtaxi.main.ggdriver.data.remote.util.NoConnection
import am.ggtaxi.main.ggdriver.data.remote.util.Success
import am.ggtaxi.main.ggdriver.domain.interactor.maintenance.MaintenanceInteractor
import am.ggtaxi.main.ggdriver.domain.model.maintenance.MaintenanceModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MaintenanceViewModel(
    private val maintenanceInteractor: MaintenanceInteractor
) : ViewModel() {

    fun getMaintenanceInfo(onSuccess: (MaintenanceModel) -> Unit, onError: (String) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            maintenanceInteractor.getMaintenanceReason()
                .collect {
                    // Every emitted result is handled, so a flow that emits more than once calls
                    // the callbacks more than once. NoConnection results are ignored and produce
                    // no callback.
                    when (it) {
                        is Success -> {
                            withContext(Dispatchers.Main) {
                                // A Success carrying null data calls neither callback.
                                it.data?.let(onSuccess)
                            }
                        }

                        is Error -> {
                            withContext(Dispatchers.Main) {
                                // Prefers errorMessage(); if it returns empty, it falls back to
                                // the error's message, or to an empty string when that is null.
                                val errorMsg = it.error.errorMessage().ifEmpty {
                                    it.error.message.orEmpty()
                                }
                                onError(errorMsg)
                            }
                        }

                        is NoConnection -> {
                        }
                    }
                }
        }
    }
}

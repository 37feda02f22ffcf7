/*
 * Declares a single suspend call with no arguments that yields a Flow of ViewState carrying a
 * MaintenanceModel.
 */
package am.ggtaxi.main.ggdriver.domain.interactor.maintenance

import am.ggtaxi.main.ggdriver.data.remote.util.ViewState
import am.ggtaxi.main.ggdriver.domain.model.maintenance.MaintenanceModel

import kotlinx.coroutines.flow.Flow

interface MaintenanceInteractor {
    suspend fun getMaintenanceReason(): Flow<ViewState<MaintenanceModel>>
}

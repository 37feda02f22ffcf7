/*
 * Maps the repository's maintenance-reason result onto a view state for the UI layer. The returned
 * flow is cold, so the repository is queried only when the flow is collected, once per collection.
 * The domain result then picks a single emission: the data, the error, or a no-connection state.
 */
package am.ggtaxi.main.ggdriver.domain.usecase.maintenance

import am.ggtaxi.main.ggdriver.data.remote.dto.ErrorImpl
import am.ggtaxi.main.ggdriver.data.remote.util.Error
import am.ggtaxi.main.ggdriver.data.remote.util.NoConnection
import am.ggtaxi.main.ggdriver.data.remote.util.ViewState
import am.ggtaxi.main.ggdriver.domain.interactor.maintenance.MaintenanceInteractor
import am.ggtaxi.main.ggdriver.domain.model.Failure
import am.ggtaxi.main.ggdriver.domain.model.InternetFailure
import am.ggtaxi.main.ggdriver.domain.model.Success
import am.ggtaxi.main.ggdriver.domain.model.maintenance.MaintenanceModel
import am.ggtaxi.main.ggdriver.domain.repository.maintenance.MaintenanceRepository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class MaintenanceUseCase(
    private val repo: MaintenanceRepository
) : MaintenanceInteractor {

    override suspend fun getMaintenanceReason(): Flow<ViewState<MaintenanceModel>> = flow {
        when (val resp = repo.getMaintenanceReason()) {
            is Success -> {
                // Written fully qualified because the imported Success is the domain type being
                // matched above.
                emit(
                    am.ggtaxi.main.ggdriver.data.remote.util.Success(resp.data)
                )
            }
            is Failure -> {
                // The cast expects an ErrorImpl; any other error type throws through the flow to
                // its collector.
                emit(
                    Error(resp.error as ErrorImpl<*>)
                )
            }
            is InternetFailure -> {
                emit(
                    NoConnection()
                )
            }
        }
    }
}

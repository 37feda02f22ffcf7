/*
 * Wraps tariff repository results as view states for the UI. Each method returns a cold flow that,
 * once collected, calls the repository once and maps the domain outcome to one state: Success to a
 * success state carrying the data, Failure to an error state, InternetFailure to a no-connection
 * state. Nothing is cached, so every collection makes a fresh repository call.
 */
package am.ggtaxi.main.ggdriver.domain.usecase.tariff.active

import am.ggtaxi.main.ggdriver.data.remote.dto.ErrorImpl
import am.ggtaxi.main.ggdriver.data.remote.util.Error
import am.ggtaxi.main.ggdriver.data.remote.util.NoConnection
import am.ggtaxi.main.ggdriver.data.remote.util.ViewState
import am.ggtaxi.main.ggdriver.domain.interactor.tariff.active.ActiveTariffInteractor
import am.ggtaxi.main.ggdriver.domain.model.Failure
import am.ggtaxi.main.ggdriver.domain.model.InternetFailure
import am.ggtaxi.main.ggdriver.domain.model.Success
import am.ggtaxi.main.ggdriver.domain.model.tariff.active.ActiveTariff
import am.ggtaxi.main.ggdriver.domain.model.tariff.active.TariffId
import am.ggtaxi.main.ggdriver.domain.repository.tariff.active.TariffRepository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

import am.ggtaxi.main.ggdriver.data.remote.util.Success as SuccessState

class ActiveTariffUseCase(
    private val repo: TariffRepository,
) : ActiveTariffInteractor {

    override suspend fun getActiveTariff(): Flow<ViewState<List<ActiveTariff>>> =
        flow {
            // Runs only when the flow is collected, and again on each new collection.
            val result = repo.getActiveTariffs()
            if (result is Success)
                emit(SuccessState(result.data))
            if (result is Failure)
                // The failure's error must be an ErrorImpl, or the cast throws ClassCastException
                // to the collector.
                emit(Error(
                    result.error as ErrorImpl<*>
                ))
            if (result is InternetFailure)
                // A result that matches none of the three checks emits nothing, and the flow
                // completes empty.
                emit(NoConnection())
        }

    override suspend fun onTariffSelected(tariffId: Int): Flow<ViewState<TariffId>> =
        flow {
            // The outcome for tariffId goes through the same three-way mapping as getActiveTariff.
            val result = repo.onTariffSelected(tariffId)

            if (result is Success)
                emit(SuccessState(result.data))
            if (result is Failure)
                emit(Error(
                    result.error as ErrorImpl<*>
                ))
            if (result is InternetFailure)
                emit(NoConnection())
        }

}

/*
 * Turns tariff option repository calls into view-state flows, one loading the option list and one
 * passing an option id with its boolean switcher. Each flow is cold and calls the repository once
 * per collection. It emits at most one state: success with the data for Success, an error state
 * for Failure, or no-connection for InternetFailure.
 */
package am.ggtaxi.main.ggdriver.domain.usecase.tariff.option

import am.ggtaxi.main.ggdriver.data.remote.dto.ErrorImpl
import am.ggtaxi.main.ggdriver.data.remote.util.Error
import am.ggtaxi.main.ggdriver.data.remote.util.NoConnection
import am.ggtaxi.main.ggdriver.data.remote.util.ViewState
import am.ggtaxi.main.ggdriver.domain.interactor.tariff.option.TariffOptionInteractor
import am.ggtaxi.main.ggdriver.domain.model.Failure
import am.ggtaxi.main.ggdriver.domain.model.InternetFailure
import am.ggtaxi.main.ggdriver.domain.model.Success
import am.ggtaxi.main.ggdriver.domain.model.tariff.option.OptionId
import am.ggtaxi.main.ggdriver.domain.model.tariff.option.TariffOption
import am.ggtaxi.main.ggdriver.domain.repository.tariff.option.TariffOptionRepository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

import am.ggtaxi.main.ggdriver.data.remote.util.Success as SuccessState

class TariffOptionUseCase(
    private val repo: TariffOptionRepository,
) : TariffOptionInteractor {

    override suspend fun getTariffOption(): Flow<ViewState<List<TariffOption>>> =
        flow {
            // Nothing happens until collection, and each collector triggers its own load.
            val result = repo.getTariffOption()
            if (result is Success)
                emit(SuccessState(result.data))
            if (result is Failure)
                // This cast requires an ErrorImpl error; any other error type throws at the
                // collector instead of emitting.
                emit(Error(
                    result.error as ErrorImpl<*>
                ))
            if (result is InternetFailure)
                // Any other result type leaves the flow with no emission.
                emit(NoConnection())
        }

    override suspend fun onOptionSelected(
        optionId: Int,
        switcher: Boolean
    ): Flow<ViewState<OptionId>> =
        flow {
            // optionId and switcher go to the repository unchanged, with no checks here.
            val result = repo.onOptionSelected(optionId, switcher)

            if (result is Success)
                emit(SuccessState(result.data))
            if (result is Failure)
                emit(Error(
                    result.error as ErrorImpl<*>
                ))
            if (result is InternetFailure)
                // The same rule holds here: a result outside these three types yields an empty
                // flow.
                emit(NoConnection())
        }

}

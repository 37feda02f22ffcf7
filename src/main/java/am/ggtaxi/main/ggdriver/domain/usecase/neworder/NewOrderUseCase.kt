/*
 * Accepts an order through the repository, reports the outcome as a view state, and exposes the
 * testing flag from app preferences. acceptOrder returns a cold flow, so the accept request is
 * sent only when the flow is collected, once per collection.
 */
package am.ggtaxi.main.ggdriver.domain.usecase.neworder

import am.ggtaxi.main.ggdriver.data.remote.dto.ErrorImpl
import am.ggtaxi.main.ggdriver.data.remote.util.Error
import am.ggtaxi.main.ggdriver.data.remote.util.NoConnection
import am.ggtaxi.main.ggdriver.data.remote.util.ViewState
import am.ggtaxi.main.ggdriver.domain.interactor.neworder.NewOrderInteractor
import am.ggtaxi.main.ggdriver.domain.model.Failure
import am.ggtaxi.main.ggdriver.domain.model.InternetFailure
import am.ggtaxi.main.ggdriver.domain.model.Success
import am.ggtaxi.main.ggdriver.domain.preference.AppPreferences
import am.ggtaxi.main.ggdriver.domain.repository.neworder.NewOrderRepository
import am.ggtaxi.main.ggdriver.utils.dispachers.ActionCreator

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class NewOrderUseCase(
    private val repo: NewOrderRepository,
    private val pref: AppPreferences
) : NewOrderInteractor {

    override suspend fun acceptOrder(orderId: Int): Flow<ViewState<Any>> = flow {
        when (val resp = repo.acceptOrder(orderId)) {
            is Success -> {
                // Runs before the success emission, so getOrderInfo is triggered before the
                // collector learns that the order was accepted.
                ActionCreator.getOrderInfo()
                // The accepted order itself is not passed on; only success is signalled
                emit(
                    am.ggtaxi.main.ggdriver.data.remote.util.Success(Any())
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

    /**
     * Reads the flag from preferences on every call rather than caching it here.
     */
    override fun isTestingMode(): Boolean {
        return pref.isTesting
    }

}

/*
 * Wraps balance repository results in view-state flows for balance and top-up work. Each method
 * calls one BalanceRepository function only when its flow is collected, then emits at most one
 * state. Success becomes a success state carrying the same data, and InternetFailure becomes
 * NoConnection. Failure becomes an Error state, except in the last two methods. No state is shared
 * between calls, so they can run in any order.
 */
package am.ggtaxi.main.ggdriver.domain.usecase.balance

import am.ggtaxi.main.ggdriver.data.remote.dto.ErrorImpl
import am.ggtaxi.main.ggdriver.data.remote.util.Error
import am.ggtaxi.main.ggdriver.data.remote.util.NoConnection
import am.ggtaxi.main.ggdriver.data.remote.util.ViewState
import am.ggtaxi.main.ggdriver.domain.interactor.balance.BalanceInteractor
import am.ggtaxi.main.ggdriver.domain.model.Failure
import am.ggtaxi.main.ggdriver.domain.model.InternetFailure
import am.ggtaxi.main.ggdriver.domain.model.Success
import am.ggtaxi.main.ggdriver.domain.model.balance.response.balance.BalanceModel
import am.ggtaxi.main.ggdriver.domain.model.balance.response.onetime.OneTimeModel
import am.ggtaxi.main.ggdriver.domain.model.balance.response.paymentoption.PaymentOption
import am.ggtaxi.main.ggdriver.domain.model.balance.response.topup.CardToPup
import am.ggtaxi.main.ggdriver.domain.model.balance.response.topup.CardToPupAmount
import am.ggtaxi.main.ggdriver.domain.model.balance.response.topup.TopUpMethod
import am.ggtaxi.main.ggdriver.domain.repository.balance.BalanceRepository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

import am.ggtaxi.main.ggdriver.data.remote.util.Success as SuccessState

/**
 * Holds only the repository. Every collection of a returned flow repeats the repository call, so
 * collecting one flow twice makes two requests.
 */
class BalanceUseCase(
    private val repo: BalanceRepository
) : BalanceInteractor {

    override suspend fun getBalance(): Flow<ViewState<BalanceModel>> = flow {
        // The Failure branch casts the error to ErrorImpl, so any other error type throws
        // ClassCastException inside the collecting coroutine.
        when (val base = repo.getBalance()) {
            is Success -> emit(SuccessState(base.data))
            is Failure -> emit(Error(base.error as ErrorImpl<*>))
            is InternetFailure -> emit(NoConnection())
        }
    }

    override suspend fun getTopUpMethods(): Flow<ViewState<List<TopUpMethod>>> = flow {
        when (val base = repo.getTopUpMethods()) {
            is Success -> emit(SuccessState(base.data))
            is Failure -> emit(Error(base.error as ErrorImpl<*>))
            is InternetFailure -> emit(NoConnection())
        }
    }

    /**
     * topUpMethod is passed to the repository unchanged, and no range check happens here.
     */
    override suspend fun getAvailablePaymentOptions(topUpMethod: Int): Flow<ViewState<List<PaymentOption>>> = flow {
        when (val base = repo.getAvailablePaymentOptions(topUpMethod)) {
            is Success -> emit(SuccessState(base.data))
            is Failure -> emit(Error(base.error as ErrorImpl<*>))
            is InternetFailure -> emit(NoConnection())
        }
    }

    override suspend fun chargeOneTimeTopUp(
        topUpMethod: Int,
        amount: Double
    ): Flow<ViewState<OneTimeModel>> = flow {
        // amount goes to the repository as given, so zero or negative values are not stopped in
        // this class.
        when (val base = repo.chargeOneTimeTopUp(topUpMethod, amount)) {
            is Success -> emit(SuccessState(base.data))
            is Failure -> emit(Error(base.error as ErrorImpl<*>))
            is InternetFailure -> emit(NoConnection())
        }
    }

    /**
     * Unlike the methods above, a Failure here never gives an Error state, so collectors see only
     * success or NoConnection.
     */
    override suspend fun getTopUpStatus(): Flow<ViewState<CardToPup>> = flow {
        when (val base = repo.getTopUpStatus()) {
            is Success -> emit(SuccessState(base.data))
            // A failed request is reported as a fixed default status
            is Failure -> emit(SuccessState(CardToPup(true, "message", false)))
            is InternetFailure -> emit(NoConnection())
        }
    }

    override suspend fun chargeBindingType(
        userPaymentMethod: Int,
        amount: Double
    ): Flow<ViewState<CardToPupAmount>> = flow {
        // userPaymentMethod and amount are forwarded unchecked, and as in getTopUpStatus,
        // collectors never receive an Error state.
        when (val base = repo.chargeBindingType(userPaymentMethod, amount)) {
            is Success -> emit(SuccessState(base.data))
            // A failed request is reported as a fixed default result
            is Failure -> emit(SuccessState(CardToPupAmount(true, "message")))
            is InternetFailure -> emit(NoConnection())
        }
    }
}

/*
 * Turns payment repository calls into one-state view flows for the payment interactor. Each method
 * returns a cold flow, so the repository runs only when a collector starts, not when the suspend
 * function is called. Repository results map one to one: Success becomes a data-carrying success
 * state, Failure becomes Error with its ErrorImpl, and InternetFailure becomes NoConnection.
 * deletePayment reuses getPayment, so a successful delete ends with the refreshed list, and the
 * shared user info's location decides whether available methods are fetched.
 */
package am.ggtaxi.main.ggdriver.domain.usecase.payment

import am.ggtaxi.main.ggdriver.data.UserInfoNew
import am.ggtaxi.main.ggdriver.data.remote.dto.ErrorImpl
import am.ggtaxi.main.ggdriver.data.remote.util.Error
import am.ggtaxi.main.ggdriver.data.remote.util.NoConnection
import am.ggtaxi.main.ggdriver.data.remote.util.ViewState
import am.ggtaxi.main.ggdriver.domain.interactor.payment.PaymentInteractor
import am.ggtaxi.main.ggdriver.domain.model.Failure
import am.ggtaxi.main.ggdriver.domain.model.InternetFailure
import am.ggtaxi.main.ggdriver.domain.model.ResultBase
import am.ggtaxi.main.ggdriver.domain.model.Success
import am.ggtaxi.main.ggdriver.domain.model.payment.CurrentPayment
import am.ggtaxi.main.ggdriver.domain.model.payment.PaymentMethodModel
import am.ggtaxi.main.ggdriver.domain.model.payment.PreparePaymentModel
import am.ggtaxi.main.ggdriver.domain.repository.payment.PaymentRepository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

/**
 * userInfo is read only for its last known location, and only when a flow is collected.
 */
class PaymentUseCase(
    private val repo: PaymentRepository,
    private val userInfo: UserInfoNew
) : PaymentInteractor {

    override suspend fun getPayment(): Flow<ViewState<List<CurrentPayment>>> {

        // Each collection makes one repository call and emits exactly one state.
        return flow {

            when (val result = repo.getPayment()) {
                is Success ->
                    emit(
                        am.ggtaxi.main.ggdriver.data.remote.util.Success<List<CurrentPayment>>(
                            result.data as List<CurrentPayment>
                        )
                    )

                is Failure ->
                    emit(
                        Error(result.error as ErrorImpl<*>)
                    )
                is InternetFailure -> {
                    // NoConnection carries no payload, so callers learn only that the network
                    // could not be reached.
                    emit(
                        NoConnection()
                    )
                }
            }
        }

    }

    override suspend fun getAvailablePaymentMethods(): Flow<ViewState<List<PaymentMethodModel>>> {

        return flow {

            // Without a known location there is nothing to query; report an empty list.
            if(userInfo.lastKnownLocation==null) {

                // The repository is never called in this case, and the early return keeps the flow
                // from reaching the non-null assertion below.
                emit(am.ggtaxi.main.ggdriver.data.remote.util.Success(listOf<PaymentMethodModel>()))
                return@flow
            }

            val lastKnownLocation = userInfo.lastKnownLocation!!
            // The coordinates come from the location read on the previous line.
            when (val result = repo.getAvailablePaymentMethods(lastKnownLocation.latitude,lastKnownLocation.longitude)) {
                is Success ->
                    emit(
                        am.ggtaxi.main.ggdriver.data.remote.util.Success<List<PaymentMethodModel>>(
                            result.data as List<PaymentMethodModel>
                        )
                    )

                is Failure ->
                    emit(
                        Error(result.error as ErrorImpl<*>)
                    )
                is InternetFailure -> {
                    emit(
                        NoConnection()
                    )
                }
            }
        }

    }

    override suspend fun deletePayment(paymentId: Int): Flow<ViewState<List<CurrentPayment>>> {

        return flow {

            // On success the delete's own payload is dropped, and the flow forwards every state of
            // a fresh getPayment call. Collectors get the updated list, or Error or NoConnection
            // if that second request fails.
            when (val result = repo.deletePayment(paymentId)) {
                is Success ->
                    emitAll(getPayment())

                is Failure ->
                    emit(Error(result.error as ErrorImpl<*>))
                is InternetFailure -> {
                    emit(NoConnection())
                }
            }
        }
    }

    override suspend fun preparePayment(paymentId: Int): Flow<ViewState<PreparePaymentModel>> {

        return flow {

            // Unlike the list methods, the data is passed on without a cast, and its type comes
            // from the flow's declared PreparePaymentModel.
            when (val result = repo.preparePayment(paymentId)) {
                is Success ->
                    emit(
                        am.ggtaxi.main.ggdriver.data.remote.util.Success(
                            result.data
                        )
                    )

                is Failure ->
                    emit(
                        Error(result.error as ErrorImpl<*>)
                    )
                is InternetFailure -> {
                    emit(
                        NoConnection()
                    )
                }
            }
        }

    }
}

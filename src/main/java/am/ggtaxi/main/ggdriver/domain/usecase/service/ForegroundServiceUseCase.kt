package am.ggtaxi.main.ggdriver.domain.usecase.service

import am.ggtaxi.main.ggdriver.data.remote.dto.ErrorImpl
import am.ggtaxi.main.ggdriver.data.remote.util.ViewState
import am.ggtaxi.main.ggdriver.domain.interactor.service.ForegroundServiceInteractor
import am.ggtaxi.main.ggdriver.domain.model.Failure
import am.ggtaxi.main.ggdriver.domain.model.Success
import am.ggtaxi.main.ggdriver.domain.model.general.EmptyModel
import am.ggtaxi.main.ggdriver.domain.model.invoice.PaymentStatusModel
import am.ggtaxi.main.ggdriver.domain.preference.AppPreferences
import am.ggtaxi.main.ggdriver.domain.repository.invoice.InvoiceRepository
import am.ggtaxi.main.ggdriver.domain.repository.service.ForegroundServiceRepository
import am.ggtaxi.main.ggdriver.enums.PaymentStatus
import am.ggtaxi.main.ggdriver.helper.TestOrderHelper
import am.ggtaxi.main.ggdriver.vianetinfo.model.VivaNetworkInfo
import android.location.Location
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import am.ggtaxi.main.ggdriver.data.remote.util.Error as ErrorState
import am.ggtaxi.main.ggdriver.data.remote.util.Success as SuccessState

/**
 * Use case implementation for [ForegroundServiceInteractor].
 *
 * Wraps the results of [ForegroundServiceRepository] and
 * [InvoiceRepository] into cold [Flow]s of [ViewState].
 */
class ForegroundServiceUseCase(
    private val repo: ForegroundServiceRepository,
    private val invoiceRepository: InvoiceRepository,
    private val pref: AppPreferences,
) : ForegroundServiceInteractor {

    /**
     * Sends the device location through the repository.
     *
     * @param newLocation The new device location.
     * @param lastServerUpdateLocation The location last sent to the server.
     * @return A cold [Flow] emitting a success state or an error state.
     */
    override suspend fun sendLocation(
        newLocation: Location,
        lastServerUpdateLocation: Location
    ): Flow<ViewState<Any>> = flow {
        repo.sendLocation(newLocation, lastServerUpdateLocation).run {
            // Type arguments are erased at runtime, so any Success matches here. A result that is
            // neither Success nor Failure emits nothing and the flow completes empty.
            if (this is Success<EmptyModel>)
                emit(SuccessState<Any>(Any()))
            if (this is Failure)
                // The cast requires the error to be an ErrorImpl; any other type throws
                // ClassCastException when the flow is collected.
                emit(ErrorState(error as ErrorImpl<*>))
        }
    }

    /**
     * Sends the collected network information through the repository.
     *
     * @param vivaNetworkList The network information entries to send.
     * @return A cold [Flow] emitting a success state or an error state.
     */
    override suspend fun sendMtsNetworkData(vivaNetworkList: List<VivaNetworkInfo>): Flow<ViewState<Any>> = flow {
        // Same mapping as sendLocation: Success emits one empty success state, Failure emits one
        // error state.
        repo.sendMtsNetworkData(vivaNetworkList).run {
            if (this is Success<EmptyModel>) {
                emit(SuccessState<Any>(Any()))
            }
            if (this is Failure) {
                emit(ErrorState(error as ErrorImpl<*>))
            }
        }
    }

    /**
     * Requests the payment status of the invoice tied to [orderId].
     *
     * A `"PENDING"` status is emitted as [PaymentStatus.PENDING]; on
     * failure [PaymentStatus.ERROR] is emitted before the error state.
     *
     * @param orderId The order identifier whose payment status is requested.
     * @return A cold [Flow] emitting the payment state or an error.
     */
    override suspend fun getPaymentStatus(orderId: Int): Flow<ViewState<PaymentStatus?>> = flow {
        invoiceRepository.getPaymentStatus(orderId).run {
            // A Success carrying null data emits nothing, so the flow completes without a value.
            if (this is Success<PaymentStatusModel> && data != null) {
                // Matches on the enum name; a null status falls to the else branch and is emitted
                // as a null success value.
                when (data!!.paymentStatus?.name) {
                    "PENDING" -> emit(SuccessState(PaymentStatus.PENDING))
                    else -> emit(SuccessState(data!!.paymentStatus))
                }
            }
            if (this is Failure) {
                // ERROR goes out as a success state before the error state, so collectors see a
                // status value first and then the failure.
                emit(SuccessState(PaymentStatus.ERROR))
                emit(ErrorState(error as ErrorImpl<*>))
            }
        }
    }

    /**
     * Disables test mode.
     *
     * Clears the [pref] `isTesting` flag and stops the
     * [TestOrderHelper] timer.
     */
    override fun stopTestMode() {
        pref.isTesting = false
        TestOrderHelper.clearTimer()
    }

    /**
     * Reports whether test mode is on.
     *
     * @return the `isTesting` flag stored in [pref].
     */
    override fun isTestingMode(): Boolean = pref.isTesting

}

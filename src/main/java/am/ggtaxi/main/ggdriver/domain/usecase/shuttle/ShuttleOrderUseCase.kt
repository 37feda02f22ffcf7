/*
 * Turns shuttle order repository results into ViewState flows for the driver screens, and runs a
 * per-second countdown for shuttle waiting. Each flow method calls the repository once per
 * collection and emits ViewSuccess with the data on Success or ViewError on Failure. In testing
 * mode, the waiting, processing, verify and complete calls emit a fixed model and skip the
 * repository. The countdown lives in one nullable CountDownTimer field, which is replaced on each
 * start and cleared on stop. The timer's dispatch time comes from preferences when it is set
 * there, otherwise from the caller.
 */
package am.ggtaxi.main.ggdriver.domain.usecase.shuttle

import am.ggtaxi.main.ggdriver.data.UserInfoNew
import am.ggtaxi.main.ggdriver.data.remote.dto.ErrorImpl
import am.ggtaxi.main.ggdriver.data.remote.util.ViewState
import am.ggtaxi.main.ggdriver.data.remote.util.Error as ViewError
import am.ggtaxi.main.ggdriver.data.remote.util.Success as ViewSuccess
import am.ggtaxi.main.ggdriver.domain.interactor.shuttle.ShuttleOrderInteractor
import am.ggtaxi.main.ggdriver.domain.model.Failure
import am.ggtaxi.main.ggdriver.domain.model.Success
import am.ggtaxi.main.ggdriver.domain.model.shuttle.ShuttleModel
import am.ggtaxi.main.ggdriver.domain.model.shuttle.order.ShuttleOrderModel
import am.ggtaxi.main.ggdriver.domain.model.shuttle.order.VerifyCashModel
import am.ggtaxi.main.ggdriver.domain.model.shuttle.order.VerifyModel
import am.ggtaxi.main.ggdriver.domain.preference.AppPreferences
import am.ggtaxi.main.ggdriver.domain.repository.shuttle.ShuttleOrderRepository
import am.ggtaxi.main.ggdriver.enums.PartnerOrderState
import am.ggtaxi.main.ggdriver.manager.IntercomManager
import am.ggtaxi.main.ggdriver.newPartner.utils.getStartDate
import am.ggtaxi.main.ggdriver.utils.Constants

import android.os.CountDownTimer

import java.util.Calendar

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ShuttleOrderUseCase(
    val repo: ShuttleOrderRepository,
    val userInfo: UserInfoNew,
    private val intercom: IntercomManager,
    private val pref: AppPreferences
) : ShuttleOrderInteractor {

    /**
     * Holds the only running countdown; startWaitTimer cancels the previous one before assigning a
     * new one, so only one timer calls back at a time.
     */
    private var waitingTimer: CountDownTimer? = null

    /**
     * The flow is cold, so the repository is queried again on every collection; a result that is
     * neither Success nor Failure emits nothing.
     */
    override suspend fun getActiveShuttleList(): Flow<ViewState<List<ShuttleModel>>> = flow {
        val base = repo.getActiveShuttleList()

        if (base is Success) {
            emit(ViewSuccess(base.data))
        }

        if (base is Failure) {
            // ViewError takes an ErrorImpl, so the failure's error is cast to that type.
            emit(ViewError(base.error as ErrorImpl<*>))
        }
    }

    /**
     * There is no testing branch here, so this always reaches the repository, even in testing
     * mode.
     */
    override suspend fun acceptShuttleOrder(shuttleId: Int): Flow<ViewState<ShuttleOrderModel>> =
        flow {
            val base = repo.acceptShuttleOrder(shuttleId)

            if (base is Success) {
                emit(ViewSuccess(base.data))
            }

            if (base is Failure) {
                emit(ViewError(base.error as ErrorImpl<*>))
            }
        }

    override suspend fun waitingShuttle(
        isTesting: Boolean,
        shuttleId: Int
    ): Flow<ViewState<ShuttleOrderModel>> = flow {
        // The testing result uses TEST_ORDER_ID rather than shuttleId, and return@flow ends the
        // flow so the repository is never called.
        if (isTesting) {
            emit(
                ViewSuccess(
                    ShuttleOrderModel(
                        shuttleId = Constants.TEST_ORDER_ID,
                        orderState = PartnerOrderState.WAITING
                    )
                )
            )
            return@flow
        }

        val base = repo.waitingShuttle(shuttleId)

        if (base is Success) {
            emit(ViewSuccess(base.data))
        }

        if (base is Failure) {
            emit(ViewError(base.error as ErrorImpl<*>))
        }
    }

    override suspend fun processingShuttle(
        isTesting: Boolean,
        shuttleId: Int
    ): Flow<ViewState<ShuttleOrderModel>> = flow {
        // Same testing shortcut as waitingShuttle, but it reports the PROCESSING state.
        if (isTesting) {
            emit(
                ViewSuccess(
                    ShuttleOrderModel(
                        shuttleId = Constants.TEST_ORDER_ID,
                        orderState = PartnerOrderState.PROCESSING
                    )
                )
            )
            return@flow
        }

        val base = repo.processingShuttle(shuttleId)

        if (base is Success) {
            emit(ViewSuccess(base.data))
        }

        if (base is Failure) {
            emit(ViewError(base.error as ErrorImpl<*>))
        }
    }

    override suspend fun verifyCode(
        isTesting: Boolean,
        shuttleId: Int,
        code: String
    ): Flow<ViewState<VerifyModel>> = flow {
        // The testing result ignores code and always verifies with a cash amount of 300.0 and zero
        // seats left.
        if (isTesting) {
            emit(
                ViewSuccess(
                    VerifyModel().apply {
                        cashModel = VerifyCashModel().apply {
                            amount = 300.0
                            currency = "Curr"
                        }
                        seatsLeft = 0
                    }
                )
            )
            return@flow
        }

        val base = repo.shuttleVerifyCode(shuttleId, code)

        if (base is Success) {
            emit(ViewSuccess(base.data))
        }

        if (base is Failure) {
            emit(ViewError(base.error as ErrorImpl<*>))
        }
    }

    override suspend fun completeShuttle(
        isTesting: Boolean,
        shuttleId: Int
    ): Flow<ViewState<ShuttleOrderModel?>> = flow {
        if (isTesting) {
            emit(
                ViewSuccess(
                    ShuttleOrderModel(
                        shuttleId = Constants.TEST_ORDER_ID,
                        orderState = PartnerOrderState.COMPLETED
                    )
                )
            )
            return@flow
        }

        // With no known location the flow completes without emitting anything, so the collector
        // gets neither success nor error.
        userInfo.lastKnownLocation ?: return@flow

        // The location is read again for each coordinate, and 0.0 is used if it is null at that
        // read.
        val base = repo.completeShuttle(
            shuttleId,
            lat = userInfo.lastKnownLocation?.latitude ?: 0.0,
            lng = userInfo.lastKnownLocation?.longitude ?: 0.0
        )

        // The completion result carries no order model, so an empty success is emitted
        if (base is Success) {
            emit(ViewSuccess(null))
        }

        if (base is Failure) {
            emit(ViewError(base.error as ErrorImpl<*>))
        }
    }

    override fun startWaitTimer(
        timer: Int,
        dispatchTime: String?,
        onResult: (Int) -> Unit
    ) {
        // The saved preference wins when it is non-empty, otherwise the argument is used; if no
        // start date results, the method returns before stopping, so any earlier timer keeps
        // running.
        val startDate = getStartDate(
            if (pref.shuttleDispatchTime.isNullOrEmpty()) {
                dispatchTime
            } else {
                pref.shuttleDispatchTime
            }
        ) ?: return
        // The duration is the time left until the start plus the timer allowance; for example, a
        // start 60 s ahead with timer 120 gives 180000 ms, and a start 30 s past with timer 120
        // gives 90000 ms.
        val millis = startDate.time - Calendar.getInstance().time.time + (timer * 1000)

        stopWaitingTimer()
        waitingTimer =
            object : CountDownTimer(millis, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    // Until the start date passes, -1 is reported so the caller can tell waiting
                    // has not begun yet.
                    if (startDate.time > Calendar.getInstance().time.time) {
                        onResult(-1)
                    } else {
                        // Seconds are truncated, so 90500 ms left is reported as 90.
                        onResult((millisUntilFinished / 1000).toInt())
                    }
                }

                override fun onFinish() {
                    // Reports 0 once the whole duration has elapsed.
                    onResult(0)
                }
            }.start()
    }

    /**
     * The timer is cancelled before the field is cleared, so a dropped timer cannot keep calling
     * onResult.
     */
    private fun stopWaitingTimer() {
        waitingTimer?.cancel()
        waitingTimer = null
    }

    override fun stopWaitTimer() {
        stopWaitingTimer()
    }

    /**
     * Once saved, this value overrides the dispatchTime argument in later startWaitTimer calls
     * until it is set to null or empty.
     */
    override fun saveShuttleDispatchTime(dispatchTime: String?) {
        pref.shuttleDispatchTime = dispatchTime
    }

    override fun isTestingMode() = pref.isTesting

    /**
     * Only delegates the Intercom login to the manager.
     */
    override fun openIntercom() {
        intercom.logInIntercom()
    }
}

/*
 * Declares the operations a foreground service relies on: sending locations, polling an order's
 * payment status, controlling testing mode and sending network data.
 */
package am.ggtaxi.main.ggdriver.domain.interactor.service

import am.ggtaxi.main.ggdriver.data.remote.util.ViewState
import am.ggtaxi.main.ggdriver.enums.PaymentStatus
import am.ggtaxi.main.ggdriver.vianetinfo.model.VivaNetworkInfo
import android.location.Location
import kotlinx.coroutines.flow.Flow

interface ForegroundServiceInteractor {

    /**
     * The interface stores no location, so the caller must keep lastServerUpdateLocation and pass
     * it on each call.
     */
    suspend fun sendLocation(
        newLocation: Location,
        lastServerUpdateLocation: Location
    ): Flow<ViewState<Any>>

    fun isTestingMode(): Boolean

    /**
     * The emitted PaymentStatus is nullable, so a successful state may carry null.
     */
    suspend fun getPaymentStatus(orderId: Int): Flow<ViewState<PaymentStatus?>>

    fun stopTestMode()

    suspend fun sendMtsNetworkData(vivaNetworkList: List<VivaNetworkInfo>): Flow<ViewState<Any>>
}

/*
 * Starts a simulated test order and switches the driver's connection status, turning interactor
 * flows into UI callbacks. startTestOrder maps the country string to a constant and collects the
 * order flow on the IO dispatcher. On success it stops new-order socket events, starts the test
 * timer, enables testing mode and passes the order info on. Both methods report errors through
 * onError and ignore NoConnection.
 */
package am.ggtaxi.main.ggdriver.ui.test.viewmodel

import am.ggtaxi.main.ggdriver.data.remote.util.Error
import am.ggtaxi.main.ggdriver.data.remote.util.NoConnection
import am.ggtaxi.main.ggdriver.data.remote.util.Success
import am.ggtaxi.main.ggdriver.domain.interactor.main.MainInteractor
import am.ggtaxi.main.ggdriver.domain.model.local.OrderStateInfoModel
import am.ggtaxi.main.ggdriver.domain.model.test.AM
import am.ggtaxi.main.ggdriver.domain.model.test.GE
import am.ggtaxi.main.ggdriver.domain.model.test.RU
import am.ggtaxi.main.ggdriver.domain.repository.socket.PartnerSocket
import am.ggtaxi.main.ggdriver.helper.TestOrderHelper
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TestOrderViewModel(private val mainInteractor: MainInteractor, private val partnerSocket: PartnerSocket):ViewModel() {

    fun startTestOrder(orderType: Int, hasPromo: Boolean, hasDestination: Boolean, isOnlinePayment: Boolean, isHighDemand: Boolean, countryCode: String,
    onResult: (OrderStateInfoModel) -> Unit, onError: (String) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            // A null flow from the interactor means nothing is collected and neither callback
            // runs.
            mainInteractor.getTestOrderOrderInfo(orderType, parseCountryCode(countryCode), hasPromo, hasDestination, isOnlinePayment,isHighDemand)?.collect {d->
                when (d) {
                    is Success -> {
                        // Testing mode is set even when the data is null, in which case onResult
                        // is skipped.
                        launch(Dispatchers.Main) {
                            partnerSocket.offNewOrder()
                            TestOrderHelper.startTimer()
                            mainInteractor.setTestingMode(true)
                            d.data?.let { it1 -> onResult(it1) }
                        }
                    }
                    is Error -> {
                        launch(Dispatchers.Main) {
                            // Prefers errorMessage() and falls back to the exception message, or
                            // an empty string when both are missing.
                            onError(d.error.errorMessage().ifEmpty { d.error.message.orEmpty() })
                        }
                    }
                    is NoConnection -> {}
                    else -> {}
                }
            }
        }
    }


    fun connectionStatus(status:Boolean, onError:(String)->Unit){
        viewModelScope.launch(Dispatchers.IO) {
            mainInteractor.changeConnectionStatus(status).collect{
                when (it) {
                    is Success -> {}
                    is Error -> {
                        // Unlike the launch calls above, withContext pauses collection until
                        // onError returns.
                        withContext(Dispatchers.Main) {
                            onError(it.error.errorMessage().ifEmpty { it.error.message.orEmpty() })
                        }
                    }
                    is NoConnection -> {}
                    else -> {}
                }
            }
        }
    }


    // Unknown codes fall back to 0, the same value as "am"
    private fun parseCountryCode(countryCode:String):Int{
        // Matching is case-sensitive, so "AM" or "Ru" go to the else branch.
        return when(countryCode){
            "am" -> AM
            "ru" -> RU
            "ge" -> GE
            else -> AM
        }
    }


}

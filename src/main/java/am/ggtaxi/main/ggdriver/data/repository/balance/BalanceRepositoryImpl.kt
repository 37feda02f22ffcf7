/*
 * Exposes the driver's balance operations over NewNetworkApi. These cover reading the balance,
 * listing top-up methods and the payment options for one method, starting a one-time top-up,
 * reading the charging status and charging a saved payment method. Each method makes exactly one
 * API call and maps its response inside fetchData. Single objects go through
 * baseResponseToDomainData and lists through responseToListDomainData. Int ids and Double amounts
 * are turned into strings before sending, and the class keeps no state besides the API.
 */
package am.ggtaxi.main.ggdriver.data.repository.balance

import am.ggtaxi.main.ggdriver.data.remote.api.NewNetworkApi
import am.ggtaxi.main.ggdriver.data.remote.dto.balance.request.RequestCardToPupAmount
import am.ggtaxi.main.ggdriver.data.remote.dto.balance.request.RequestOneTimeModel
import am.ggtaxi.main.ggdriver.data.remote.util.baseResponseToDomainData
import am.ggtaxi.main.ggdriver.data.remote.util.responseToListDomainData
import am.ggtaxi.main.ggdriver.data.repository.BaseRepository
import am.ggtaxi.main.ggdriver.domain.model.ResultBase
import am.ggtaxi.main.ggdriver.domain.model.balance.response.balance.BalanceModel
import am.ggtaxi.main.ggdriver.domain.model.balance.response.onetime.OneTimeModel
import am.ggtaxi.main.ggdriver.domain.model.balance.response.paymentoption.PaymentOption
import am.ggtaxi.main.ggdriver.domain.model.balance.response.topup.CardToPup
import am.ggtaxi.main.ggdriver.domain.model.balance.response.topup.CardToPupAmount
import am.ggtaxi.main.ggdriver.domain.model.balance.response.topup.TopUpMethod
import am.ggtaxi.main.ggdriver.domain.repository.balance.BalanceRepository

class BalanceRepositoryImpl(
    private val networkApi: NewNetworkApi
) : BaseRepository(), BalanceRepository {

    override suspend fun getBalance(): ResultBase<BalanceModel> =
        fetchData {
            networkApi.getBalance().baseResponseToDomainData()
        }

    override suspend fun getTopUpMethods(): ResultBase<List<TopUpMethod>> =
        fetchData {
            networkApi.getTopUpMethods().responseToListDomainData()
        }

    override suspend fun getAvailablePaymentOptions(topUpMethod: Int): ResultBase<List<PaymentOption>> =
        fetchData {
            // The method id is sent as its decimal string, so 3 becomes "3"; the mapped list comes
            // back as a ResultBase of PaymentOption entries.
            networkApi.getAvailablePaymentOptions(topUpMethod.toString()).responseToListDomainData()
        }

    override suspend fun chargeOneTimeTopUp(topUpMethod: Int, amount: Double): ResultBase<OneTimeModel> =
        fetchData {
            // The method id goes into the method field. Both values are sent as strings
            // via toString, so 1500.0 becomes "1500.0" and 1.0E7 keeps exponent form as "1.0E7".
            val model = RequestOneTimeModel(
                method = topUpMethod.toString(),
                amount = amount.toString(),
            )
            networkApi.chargeOneTime(model).baseResponseToDomainData()
        }


    /**
     * Takes no id or amount, so the request itself names no particular top-up.
     */
    override suspend fun getTopUpStatus(): ResultBase<CardToPup> =
        fetchData {
            networkApi.getChargingStatus().baseResponseToDomainData()
        }


    override suspend fun chargeBindingType(userPaymentMethod: Int, amount: Double): ResultBase<CardToPupAmount> =
        fetchData {
            // The payment method id goes into the upid field. For example, 12 and 500.0 become
            // "12" and "500.0", with the amount formatted by the same Double.toString rules as in
            // chargeOneTimeTopUp.
            val requestModel = RequestCardToPupAmount(
                upid = userPaymentMethod.toString(), amount = amount.toString()
            )
            networkApi.chargeTopUpBinding(requestModel).baseResponseToDomainData()
        }
}

/*
 * Declares suspend calls for balance and top-up, each returning ResultBase: reading the balance
 * and top-up status, listing top-up methods and the payment options for a method, and charging an
 * amount through a user payment method or as a one-time top-up.
 */
package am.ggtaxi.main.ggdriver.domain.repository.balance

import am.ggtaxi.main.ggdriver.domain.model.ResultBase
import am.ggtaxi.main.ggdriver.domain.model.balance.response.balance.BalanceModel
import am.ggtaxi.main.ggdriver.domain.model.balance.response.onetime.OneTimeModel
import am.ggtaxi.main.ggdriver.domain.model.balance.response.paymentoption.PaymentOption
import am.ggtaxi.main.ggdriver.domain.model.balance.response.topup.CardToPup
import am.ggtaxi.main.ggdriver.domain.model.balance.response.topup.CardToPupAmount
import am.ggtaxi.main.ggdriver.domain.model.balance.response.topup.TopUpMethod

interface BalanceRepository {

    suspend fun getTopUpStatus(): ResultBase<CardToPup>

    suspend fun getBalance(): ResultBase<BalanceModel>

    /**
     * The Int parameter identifies a top-up method, and the options come back as a list.
     */
    suspend fun getAvailablePaymentOptions(topUpMethod: Int): ResultBase<List<PaymentOption>>

    suspend fun getTopUpMethods(): ResultBase<List<TopUpMethod>>

    suspend fun chargeBindingType(userPaymentMethod: Int, amount: Double): ResultBase<CardToPupAmount>

    suspend fun chargeOneTimeTopUp(topUpMethod: Int, amount: Double): ResultBase<OneTimeModel>
}

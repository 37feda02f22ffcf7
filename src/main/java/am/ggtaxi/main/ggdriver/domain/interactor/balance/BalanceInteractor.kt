/*
 * Declares the balance and top-up calls as suspend functions, each returning a Flow of ViewState.
 * Method ids are passed as Int, and amounts are passed as Double.
 */
package am.ggtaxi.main.ggdriver.domain.interactor.balance

import am.ggtaxi.main.ggdriver.data.remote.util.ViewState
import am.ggtaxi.main.ggdriver.domain.model.balance.response.balance.BalanceModel
import am.ggtaxi.main.ggdriver.domain.model.balance.response.onetime.OneTimeModel
import am.ggtaxi.main.ggdriver.domain.model.balance.response.paymentoption.PaymentOption
import am.ggtaxi.main.ggdriver.domain.model.balance.response.topup.CardToPup
import am.ggtaxi.main.ggdriver.domain.model.balance.response.topup.CardToPupAmount
import am.ggtaxi.main.ggdriver.domain.model.balance.response.topup.TopUpMethod

import kotlinx.coroutines.flow.Flow

interface BalanceInteractor {
    /**
     * Here the Flow, the ViewState and the BalanceModel are all nullable, so a caller must check
     * for null at each level before reading the balance.
     */
    suspend fun getBalance(): Flow<ViewState<BalanceModel?>?>?
    suspend fun getTopUpMethods(): Flow<ViewState<List<TopUpMethod>>>
    suspend fun getTopUpStatus(): Flow<ViewState<CardToPup>>
    suspend fun getAvailablePaymentOptions(topUpMethod: Int): Flow<ViewState<List<PaymentOption>>>
    suspend fun chargeOneTimeTopUp(
        topUpMethod: Int,
        amount: Double
    ): Flow<ViewState<OneTimeModel>>

    /**
     * Keys the charge by a userPaymentMethod Int, not by the topUpMethod that chargeOneTimeTopUp
     * takes, and yields a CardToPupAmount instead of a OneTimeModel.
     */
    suspend fun chargeBindingType(
        userPaymentMethod: Int,
        amount: Double
    ): Flow<ViewState<CardToPupAmount>>

}

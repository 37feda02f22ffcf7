/*
 * Declares an SMS request that takes no phone number, and an account deletion that takes only a
 * code.
 */
package am.ggtaxi.main.ggdriver.domain.interactor.deleteaccount

import am.ggtaxi.main.ggdriver.data.remote.util.ViewState
import am.ggtaxi.main.ggdriver.domain.model.login.SmsRequest

import kotlinx.coroutines.flow.Flow

interface DeleteAccountInteractor {
    suspend fun smsAuthRequest(): Flow<ViewState<SmsRequest>>
    suspend fun deleteAccount(code: String): Flow<ViewState<*>>
}

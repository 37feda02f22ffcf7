/*
 * Declares one suspend call that takes a phone number and yields a Flow of ViewState carrying an
 * SmsRequest.
 */
package am.ggtaxi.main.ggdriver.domain.interactor.auth.bysms

import am.ggtaxi.main.ggdriver.data.remote.util.ViewState
import am.ggtaxi.main.ggdriver.domain.model.login.SmsRequest

import kotlinx.coroutines.flow.Flow

interface SmsAuthRequestIteractor {

    suspend fun smsAuthRequest(phoneNumber: String): Flow<ViewState<SmsRequest>>
}

/*
 * Declares an SMS request and a code check as a pair.
 */
package am.ggtaxi.main.ggdriver.domain.interactor.auth.bysms

import am.ggtaxi.main.ggdriver.data.remote.util.ViewState
import am.ggtaxi.main.ggdriver.domain.model.login.SmsRequest

import kotlinx.coroutines.flow.Flow

interface SmsAuthVerifyInteractor{
    suspend fun smsAuthRequest(phoneNumber: String): Flow<ViewState<SmsRequest>>
    /**
     * Takes the phone number, the code and a hash, and returns a star-projected ViewState, so the
     * payload type is not known.
     */
    suspend fun verifySmsCode(phoneNumber: String, code: String, hash: String): Flow<ViewState<*>>
}

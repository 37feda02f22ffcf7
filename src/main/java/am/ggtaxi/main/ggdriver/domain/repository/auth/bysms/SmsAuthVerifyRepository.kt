/*
 * Declares two suspend calls for SMS login on one phone number: one yields an SmsRequest, the
 * other checks a code and yields UserAuth.
 */
package am.ggtaxi.main.ggdriver.domain.repository.auth.bysms

import am.ggtaxi.main.ggdriver.domain.model.ResultBase
import am.ggtaxi.main.ggdriver.domain.model.login.SmsRequest
import am.ggtaxi.main.ggdriver.domain.model.login.UserAuth

interface SmsAuthVerifyRepository {

    suspend fun smsAuthRequest(phoneNumber: String): ResultBase<SmsRequest>

    /**
     * Takes a hash string alongside the phone number and the received code.
     */
    suspend fun verifySmsCode(phoneNumber: String, code: String, hash: String): ResultBase<UserAuth>
}

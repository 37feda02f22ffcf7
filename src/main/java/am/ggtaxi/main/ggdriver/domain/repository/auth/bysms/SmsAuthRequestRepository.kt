/*
 * Declares one suspend call that takes a phone number and yields a ResultBase-wrapped SmsRequest.
 */
package am.ggtaxi.main.ggdriver.domain.repository.auth.bysms

import am.ggtaxi.main.ggdriver.domain.model.ResultBase
import am.ggtaxi.main.ggdriver.domain.model.login.SmsRequest

interface SmsAuthRequestRepository {

    suspend fun smsRequest(phoneNumber: String): ResultBase<SmsRequest>

}

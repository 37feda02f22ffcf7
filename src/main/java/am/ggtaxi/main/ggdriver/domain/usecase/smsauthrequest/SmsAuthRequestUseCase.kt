/*
 * Turns the repository's result of an SMS code request into a single view state on a cold flow.
 * The repository call runs only when the flow is collected, and each collection emits exactly one
 * value. On failure, the phone number in the shared UserInfoNew is cleared before the error is
 * emitted.
 */
package am.ggtaxi.main.ggdriver.domain.usecase.smsauthrequest

import am.ggtaxi.main.ggdriver.data.UserInfoNew
import am.ggtaxi.main.ggdriver.data.remote.dto.ErrorImpl
import am.ggtaxi.main.ggdriver.data.remote.util.NoConnection
import am.ggtaxi.main.ggdriver.data.remote.util.ViewState
import am.ggtaxi.main.ggdriver.domain.interactor.auth.bysms.SmsAuthRequestIteractor
import am.ggtaxi.main.ggdriver.domain.model.Failure
import am.ggtaxi.main.ggdriver.domain.model.InternetFailure
import am.ggtaxi.main.ggdriver.domain.model.Success
import am.ggtaxi.main.ggdriver.domain.model.login.SmsRequest
import am.ggtaxi.main.ggdriver.domain.repository.auth.bysms.SmsAuthRequestRepository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class SmsAuthRequestUseCase(
    private val smsAuthRequestRepository: SmsAuthRequestRepository,
    private val userInfoNew: UserInfoNew
) : SmsAuthRequestIteractor {

    override suspend fun smsAuthRequest(phoneNumber: String) : Flow<ViewState<SmsRequest>> = flow {
        when(val response = smsAuthRequestRepository.smsRequest(phoneNumber)) {

            is Success -> {
                emit(am.ggtaxi.main.ggdriver.data.remote.util.Success(response.data))
            }

            is Failure -> {
                // The phone number is cleared before the emit, so a collector reading
                // userPhoneNumber when it gets the error already sees the empty value.
                userInfoNew.userPhoneNumber = ""
                userInfoNew.userPhoneNumber = ""
                // response.error has to be an ErrorImpl; any other type makes the cast throw
                // ClassCastException inside the flow instead of emitting.
                emit(am.ggtaxi.main.ggdriver.data.remote.util.Error(response.error as ErrorImpl<*>))
            }

            is InternetFailure
            -> {
                emit(NoConnection())
            }
        }

    }
}

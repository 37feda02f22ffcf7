/*
 * Wraps two SMS login calls, requesting a code and verifying it, as cold flows. Each flow calls
 * the repository once when collected and emits one view state. The request call keeps the shared
 * UserInfoNew phone number in line with the outcome: it is set to the number on success and
 * cleared on failure. The verify call stores the returned refresh token in AppPreferences before
 * emitting success, and its failure path leaves stored state as it was.
 */
package am.ggtaxi.main.ggdriver.domain.usecase.smsauthverify

import am.ggtaxi.main.ggdriver.data.UserInfoNew
import am.ggtaxi.main.ggdriver.data.remote.dto.ErrorImpl
import am.ggtaxi.main.ggdriver.data.remote.util.NoConnection
import am.ggtaxi.main.ggdriver.data.remote.util.ViewState
import am.ggtaxi.main.ggdriver.domain.interactor.auth.bysms.SmsAuthVerifyInteractor
import am.ggtaxi.main.ggdriver.domain.model.Failure
import am.ggtaxi.main.ggdriver.domain.model.InternetFailure
import am.ggtaxi.main.ggdriver.domain.model.Success
import am.ggtaxi.main.ggdriver.domain.model.login.SmsRequest
import am.ggtaxi.main.ggdriver.domain.preference.AppPreferences
import am.ggtaxi.main.ggdriver.domain.repository.auth.bysms.SmsAuthVerifyRepository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class SmsAuthVerifyUseCase(
    private val smsAuthVerifyRepository: SmsAuthVerifyRepository,
    private val userInfoNew: UserInfoNew,
    private val preferences: AppPreferences
) : SmsAuthVerifyInteractor {

    override suspend fun smsAuthRequest(phoneNumber: String) : Flow<ViewState<SmsRequest>> = flow{
        when(val response = smsAuthVerifyRepository.smsAuthRequest(phoneNumber)){

            is Success -> {
                // The number is saved before the emit, so collectors reacting to success can read
                // the confirmed number.
                userInfoNew.userPhoneNumber = phoneNumber
                userInfoNew.userPhoneNumber = phoneNumber

                emit(am.ggtaxi.main.ggdriver.data.remote.util.Success(response.data))
            }

            is Failure -> {
                userInfoNew.userPhoneNumber = ""
                userInfoNew.userPhoneNumber = ""

                emit(am.ggtaxi.main.ggdriver.data.remote.util.Error(response.error as ErrorImpl<*>))
            }

            is InternetFailure -> {
                emit(NoConnection())
            }

        }
    }

    override suspend fun verifySmsCode(phoneNumber: String, code: String, hash : String) : Flow<ViewState<Any>> = flow{

        when(val response = smsAuthVerifyRepository.verifySmsCode(phoneNumber, code, hash)){

            is Success -> {
                // When data is null, the stored refresh token is overwritten with null rather than
                // kept.
                preferences.userRefreshToken = response.data?.refreshToken

                emit(am.ggtaxi.main.ggdriver.data.remote.util.Success(response.data))
            }

            is Failure -> {

                emit(am.ggtaxi.main.ggdriver.data.remote.util.Error(response.error as ErrorImpl<*>))
            }

            is InternetFailure -> {
                emit(NoConnection())
            }
        }
    }

}

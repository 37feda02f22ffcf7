/*
 * Runs the two steps of deleting an account, each as a cold flow that calls its repository only
 * when collected. smsAuthRequest asks for an SMS code for the stored phone number. deleteAccount
 * sends the code and, on success, clears preferences, auth data, shared preferences and the
 * Intercom session before it reports success. Both flows map the repository's Success or Failure
 * into a ViewState Success or Error, and any other result kind emits nothing.
 */
package am.ggtaxi.main.ggdriver.domain.usecase.deleteaccount

import am.ggtaxi.main.ggdriver.data.UserInfoNew
import am.ggtaxi.main.ggdriver.data.remote.dto.ErrorImpl
import am.ggtaxi.main.ggdriver.data.remote.util.Error
import am.ggtaxi.main.ggdriver.data.remote.util.ViewState
import am.ggtaxi.main.ggdriver.domain.interactor.deleteaccount.DeleteAccountInteractor
import am.ggtaxi.main.ggdriver.domain.model.Failure
import am.ggtaxi.main.ggdriver.domain.model.Success
import am.ggtaxi.main.ggdriver.domain.model.general.EmptyModel
import am.ggtaxi.main.ggdriver.domain.model.login.SmsRequest
import am.ggtaxi.main.ggdriver.domain.preference.AppPreferences
import am.ggtaxi.main.ggdriver.domain.repository.auth.bysms.SmsAuthRequestRepository
import am.ggtaxi.main.ggdriver.domain.repository.deleteaccount.DeleteAccountRepository
import am.ggtaxi.main.ggdriver.helper.SharedPreferenceHelper
import am.ggtaxi.main.ggdriver.manager.IntercomManager

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.koin.java.KoinJavaComponent

class DeleteAccountUseCase(
    private val repo: DeleteAccountRepository,
    private val smsRepo: SmsAuthRequestRepository,
    private val pref: AppPreferences,
    private val intercom: IntercomManager
) : DeleteAccountInteractor {
    /**
     * Requests an SMS code for the user's phone number
     */
    override suspend fun smsAuthRequest():
            Flow<ViewState<SmsRequest>> = flow {
        // The preference value is used first, and UserInfoNew from Koin is used only when it is
        // null, so an empty stored string is still passed on.
        val phoneNumber = pref.userPhoneNumber ?: KoinJavaComponent.get<UserInfoNew>(UserInfoNew::class.java).userPhoneNumber
        when (val smsRequestResult = smsRepo.smsRequest(phoneNumber!!)) {
            is Success -> {
                // The fully qualified name selects the ViewState Success, because the imported
                // Success is the domain result type.
                emit(am.ggtaxi.main.ggdriver.data.remote.util.Success(smsRequestResult.data as SmsRequest))
            }
            is Failure -> {
                // The domain failure's error is cast to ErrorImpl so that it can be wrapped in the
                // ViewState Error.
                emit(Error(smsRequestResult.error as ErrorImpl<*>))
            }
            else -> {}
        }
    }

    override suspend fun deleteAccount(code: String):
            Flow<ViewState<Any>> = flow {
        when (val deleteAccountResult = repo.deleteAccount(code)) {
            is Success -> {
                (deleteAccountResult.data as EmptyModel).let {
                    pref.clearData
                    KoinJavaComponent.get<UserInfoNew>(UserInfoNew::class.java).clearAuthData()
                    SharedPreferenceHelper.clearData()
                    intercom.logout()
                    // The collector receives success only after all local data is cleared and this
                    // three-second pause ends.
                    delay(3000) // 3 seconds
                    emit(am.ggtaxi.main.ggdriver.data.remote.util.Success(Any()))
                }

            }
            is Failure -> {
                emit(Error(deleteAccountResult.error as ErrorImpl<*>))
            }
            else -> {}
        }
    }
}

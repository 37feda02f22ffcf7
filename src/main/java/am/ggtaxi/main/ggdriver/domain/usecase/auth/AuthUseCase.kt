/*
 * Logs a driver in through the repository and turns the result into a cold flow of view states, so
 * nothing runs until the flow is collected. On success it saves the phone number in the
 * UserInfoNew instance fetched from Koin and in preferences, and saves the refresh token, before
 * emitting the success state. A failure emits an error state, and a lost connection emits
 * NoConnection.
 */
package am.ggtaxi.main.ggdriver.domain.usecase.auth

import am.ggtaxi.main.ggdriver.data.UserInfoNew
import am.ggtaxi.main.ggdriver.data.remote.dto.ErrorImpl
import am.ggtaxi.main.ggdriver.data.remote.util.Error as ErrorState
import am.ggtaxi.main.ggdriver.data.remote.util.NoConnection
import am.ggtaxi.main.ggdriver.data.remote.util.Success as SuccessState
import am.ggtaxi.main.ggdriver.data.remote.util.ViewState
import am.ggtaxi.main.ggdriver.domain.interactor.auth.bypsw.AuthInteractor
import am.ggtaxi.main.ggdriver.domain.model.Failure
import am.ggtaxi.main.ggdriver.domain.model.InternetFailure
import am.ggtaxi.main.ggdriver.domain.model.Success
import am.ggtaxi.main.ggdriver.domain.model.login.UserAuth
import am.ggtaxi.main.ggdriver.domain.preference.AppPreferences
import am.ggtaxi.main.ggdriver.domain.repository.auth.bypsw.AuthRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.koin.java.KoinJavaComponent

class AuthUseCase(private val authRepository: AuthRepository,
  private val preferences: AppPreferences) : AuthInteractor {

  override suspend fun login(phoneNumber: String, password: String): Flow<ViewState<Any?>> = flow {

    authRepository.login(phoneNumber, password).let {
      when (it) {
        is Success -> {
          // The cast is nullable, so a null payload still emits success and stores a null refresh
          // token.
          val userAuth = it.data as UserAuth?
          KoinJavaComponent.get<UserInfoNew>(UserInfoNew::class.java).userPhoneNumber = phoneNumber
          preferences.userPhoneNumber = phoneNumber
          preferences.userRefreshToken = userAuth?.refreshToken
          emit(SuccessState(userAuth))
        }
        is Failure -> {
          // The failure's error must be an ErrorImpl, or the cast throws inside the flow.
          emit(ErrorState((it.error as ErrorImpl<*>)))
        }
        is InternetFailure -> {
          emit(NoConnection())
        }
      }
    }

  }

}

/*
 * Loads the remote user configuration and restores a saved login session into the injected
 * UserInfoNew. getUserConfig caches the fetched config in the UserConfig singleton and copies a
 * non-empty mobile number into both UserInfoNew and AppPreferences, so the two stay in sync. It
 * reports the outcome as Success, Error or NoConnection. initUserInfo is synchronous: it reads the
 * saved ids, tokens, type, names and phone from preferences and copies them only when they make a
 * usable session.
 */
package am.ggtaxi.main.ggdriver.domain.usecase.intro

import am.ggtaxi.main.ggdriver.data.UserConfig
import am.ggtaxi.main.ggdriver.data.UserInfoNew
import am.ggtaxi.main.ggdriver.data.remote.dto.ErrorImpl
import am.ggtaxi.main.ggdriver.data.remote.util.Error
import am.ggtaxi.main.ggdriver.data.remote.util.NoConnection
import am.ggtaxi.main.ggdriver.data.remote.util.ViewState
import am.ggtaxi.main.ggdriver.domain.interactor.intro.IntroInteractor
import am.ggtaxi.main.ggdriver.domain.model.Failure
import am.ggtaxi.main.ggdriver.domain.model.InternetFailure
import am.ggtaxi.main.ggdriver.domain.model.Success
import am.ggtaxi.main.ggdriver.domain.model.intro.UserConfigModel
import am.ggtaxi.main.ggdriver.domain.preference.AppPreferences
import am.ggtaxi.main.ggdriver.domain.repository.intro.IntroRepository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class IntroUseCase(
    private val introRepository: IntroRepository,
    private val preference: AppPreferences,
    private val userInfoNew: UserInfoNew
) : IntroInteractor {
    /**
     * Get User Config
     */
    override suspend fun getUserConfig(): Flow<ViewState<UserConfigModel?>> =
        flow {


            when (val introResult = introRepository.getUserConfig()) {
                is Success -> {
                    val data = introResult.data as UserConfigModel?
                    UserConfig.getInstance().setUserConfig(data)
                    // Only a mobile that is neither null nor empty overwrites the stored number;
                    // null or an empty string leaves the previous number in place.
                    if (!data?.mobile.isNullOrEmpty()) {
                        userInfoNew.userPhoneNumber = data?.mobile
                        preference.userPhoneNumber = data?.mobile
                    }
                    emit(am.ggtaxi.main.ggdriver.data.remote.util.Success(data))
                }
                is Failure -> {
                    // With no saved token, the cached config is reset to null; when a token
                    // exists, the previous config stays cached despite the failure.
                    if (preference.userToken.isNullOrEmpty())
                        UserConfig.getInstance().setUserConfig(null)
                    emit(Error(introResult.error as ErrorImpl<*>))
                }
                is InternetFailure -> {
                    // Because the when is a statement, any result kind not matched here emits
                    // nothing and the flow completes empty.
                    emit(NoConnection())
                }
            }
        }

    override fun initUserInfo(): Boolean {
        var authUserId: String?
        var authToken: String?
        var refreshToken: String?
        var userType: String?
        authUserId = preference.userId
        authToken = preference.userToken
        refreshToken = preference.userRefreshToken
        userType = preference.userType
        val userFName = preference.userFirstName
        val userLName = preference.userLastName
        val userPhoneNumber = preference.userPhoneNumber
        // The user id, token and user type must all be non-empty, while the refresh token, names
        // and phone may be null and are copied as they are. For example, id "5" with a token but
        // type "" returns false.
        return if (authUserId?.isNotEmpty() == true &&
            authToken?.isNotEmpty() == true &&
            !userType.isNullOrEmpty()
        ) {
            userInfoNew.authUserId = authUserId
            userInfoNew.authToken = authToken
            userInfoNew.refreshToken = refreshToken
            userInfoNew.userType = userType
            userInfoNew.userFirstName = userFName
            userInfoNew.userLastName = userLName
            userInfoNew.userPhoneNumber = userPhoneNumber
            true
        } else {
            // On false nothing is written, so UserInfoNew keeps whatever values it already held.
            false
        }
    }
}

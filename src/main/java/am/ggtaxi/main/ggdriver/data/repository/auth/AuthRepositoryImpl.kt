/*
 * Logs a driver in with a phone number and password. login builds a request that also carries this
 * device's model, Android release, a device UUID, a fixed platform name and a fixed app version
 * string, then sends it through OAuthApi. The response is mapped with responseLoginToDomainData
 * together with the injected UserInfoNew and AppPreferences.
 */
package am.ggtaxi.main.ggdriver.data.repository.auth

import am.ggtaxi.main.ggdriver.data.UserInfoNew
import am.ggtaxi.main.ggdriver.data.remote.api.OAuthApi
import am.ggtaxi.main.ggdriver.data.remote.dto.auth.request.LoginRequestModel
import am.ggtaxi.main.ggdriver.data.remote.util.responseLoginToDomainData
import am.ggtaxi.main.ggdriver.data.repository.BaseRepository
import am.ggtaxi.main.ggdriver.domain.model.ResultBase
import am.ggtaxi.main.ggdriver.domain.model.login.UserAuth
import am.ggtaxi.main.ggdriver.domain.preference.AppPreferences
import am.ggtaxi.main.ggdriver.domain.repository.auth.bypsw.AuthRepository
import am.ggtaxi.main.ggdriver.utils.extensions.getDeviceUUID

import android.os.Build

class AuthRepositoryImpl(
    private val oAuthApi: OAuthApi,
    private val userInfo: UserInfoNew,
    private val preferences: AppPreferences,
) : BaseRepository(), AuthRepository {

    override suspend fun login(phoneNumber: String, password: String): ResultBase<UserAuth> {
        val model = LoginRequestModel(
            mobile = phoneNumber,
            password = password,
            deviceName = Build.MODEL,
            deviceUUID = getDeviceUUID(),
            platform = "Android",
            platformVersion = Build.VERSION.RELEASE,
            appVersion = "4.13.22"
        )
        // Both the network call and the mapping run inside the fetchData block, so an exception
        // thrown by either reaches the same handling before the ResultBase is returned.
        return fetchData { oAuthApi.login(model).responseLoginToDomainData(userInfo, preferences) }
    }

}

/*
 * Handles both SMS steps of phone login: smsAuthRequest asks the server to send a code, and
 * verifySmsCode sends that code with its hash to log in. Both build a LoginRequestModel from the
 * phone number, the device model and the device UUID. The verify step also adds platform, release
 * and app fields, and passes the injected UserInfoNew and AppPreferences to
 * responseLoginToDomainData along with the response.
 */
package am.ggtaxi.main.ggdriver.data.repository.smsauthverify

import am.ggtaxi.main.ggdriver.data.UserInfoNew
import am.ggtaxi.main.ggdriver.data.remote.api.OAuthApi
import am.ggtaxi.main.ggdriver.data.remote.dto.auth.request.LoginRequestModel
import am.ggtaxi.main.ggdriver.data.remote.util.baseResponseToDomainData
import am.ggtaxi.main.ggdriver.data.remote.util.responseLoginToDomainData
import am.ggtaxi.main.ggdriver.data.repository.BaseRepository
import am.ggtaxi.main.ggdriver.domain.model.ResultBase
import am.ggtaxi.main.ggdriver.domain.model.login.SmsRequest
import am.ggtaxi.main.ggdriver.domain.model.login.UserAuth
import am.ggtaxi.main.ggdriver.domain.preference.AppPreferences
import am.ggtaxi.main.ggdriver.domain.repository.auth.bysms.SmsAuthVerifyRepository
import am.ggtaxi.main.ggdriver.utils.extensions.getDeviceUUID

import android.os.Build

class SmsAuthVerifyRepositoryImpl(
    private val oAuthApi: OAuthApi,
    private val userInfo: UserInfoNew,
    private val preferences: AppPreferences
) : BaseRepository(), SmsAuthVerifyRepository {

    /**
     * Unlike SmsAuthRequestRepositoryImpl, this does not record the phone number on UserInfoNew.
     */
    override suspend fun smsAuthRequest(phoneNumber: String): ResultBase<SmsRequest> {
        val requestModel =
            LoginRequestModel(phoneNumber, null, Build.MODEL, getDeviceUUID(), null, null, null)
        return fetchData {
            oAuthApi.requestSms(requestModel).baseResponseToDomainData()
        }
    }

    override suspend fun verifySmsCode(
        phoneNumber: String,
        code: String,
        hash: String
    ): ResultBase<UserAuth> {
        // The number is set before the call, so it is kept even when verification fails.
        userInfo.userPhoneNumber = phoneNumber
        val loginRequestByPhone = LoginRequestModel(
            phoneNumber,
            null,
            Build.MODEL,
            getDeviceUUID(),
            "Android",
            Build.VERSION.RELEASE,
            "4.13.22",
            hash,
            code
        )
        return fetchData {
            oAuthApi.smsLogin(loginRequestByPhone).responseLoginToDomainData(
                userInfo,
                preferences
            )
        }
    }
}

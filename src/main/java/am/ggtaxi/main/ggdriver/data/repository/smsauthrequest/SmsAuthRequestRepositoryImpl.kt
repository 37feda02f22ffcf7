/*
 * Sends the request for a login SMS for a phone number. It records the number on the UserInfoNew
 * taken from Koin, builds a LoginRequestModel from the number, the device model and the device
 * UUID, and hands the API call to fetchData, whose ResultBase is returned.
 */
package am.ggtaxi.main.ggdriver.data.repository.smsauthrequest

import am.ggtaxi.main.ggdriver.data.UserInfoNew
import am.ggtaxi.main.ggdriver.data.remote.api.OAuthApi
import am.ggtaxi.main.ggdriver.data.remote.dto.auth.request.LoginRequestModel
import am.ggtaxi.main.ggdriver.data.remote.util.baseResponseToDomainData
import am.ggtaxi.main.ggdriver.data.repository.BaseRepository
import am.ggtaxi.main.ggdriver.domain.model.ResultBase
import am.ggtaxi.main.ggdriver.domain.model.login.SmsRequest
import am.ggtaxi.main.ggdriver.domain.repository.auth.bysms.SmsAuthRequestRepository
import am.ggtaxi.main.ggdriver.utils.extensions.getDeviceUUID

import android.os.Build
import org.koin.core.component.get

class SmsAuthRequestRepositoryImpl(
    private val oAuthApi: OAuthApi
) : BaseRepository(), SmsAuthRequestRepository {

    override suspend fun smsRequest(phoneNumber: String): ResultBase<SmsRequest> {
        // The number is stored before the network call, so it stays set even if the request fails.
        get<UserInfoNew>().userPhoneNumber = phoneNumber
        val requestModel =
            LoginRequestModel(phoneNumber, null, Build.MODEL, getDeviceUUID(), null, null, null)
        return fetchData {
            oAuthApi.requestSms(requestModel).baseResponseToDomainData()
        }
    }

}

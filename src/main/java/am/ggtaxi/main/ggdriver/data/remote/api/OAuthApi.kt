/*
 * Three POST calls under auth: password login, SMS code request and SMS confirmation. All three
 * take the same LoginRequestModel body and return ResponseBase, and login and smsLogin both yield
 * a UserAuthModel.
 */
package am.ggtaxi.main.ggdriver.data.remote.api

import am.ggtaxi.main.ggdriver.data.remote.dto.ResponseBase
import am.ggtaxi.main.ggdriver.data.remote.dto.auth.request.LoginRequestModel
import am.ggtaxi.main.ggdriver.data.remote.dto.auth.response.SMSResponseModel
import am.ggtaxi.main.ggdriver.data.remote.dto.auth.response.UserAuthModel
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface OAuthApi {

    @POST("$AUTH/login")
    suspend fun login(
        @Body passwordLogin: LoginRequestModel?
    ): Response<ResponseBase<UserAuthModel>>

    /**
     * requestSms answers with an SMSResponseModel rather than user auth data.
     */
    @POST("$AUTH/request")
    suspend fun requestSms(
        @Body requestSms: LoginRequestModel?
    ): Response<ResponseBase<SMSResponseModel>>

    @POST("$AUTH/confirm")
    suspend fun smsLogin(
        @Body smsLogin: LoginRequestModel?
    ): Response<ResponseBase<UserAuthModel>>

    companion object {
        private const val AUTH = "auth"
    }
}

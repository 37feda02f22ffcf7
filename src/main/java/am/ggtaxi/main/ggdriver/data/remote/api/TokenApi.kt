/*
 * Declares the single Retrofit call that trades a refresh token for new auth data in a
 * ResponseBase wrapper.
 */
package am.ggtaxi.main.ggdriver.data.remote.api

import am.ggtaxi.main.ggdriver.data.remote.dto.ResponseBase
import am.ggtaxi.main.ggdriver.data.remote.dto.auth.request.RefreshTokenRequestModel
import am.ggtaxi.main.ggdriver.data.remote.dto.auth.response.UserAuthModel
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface TokenApi {
    /**
     * This fixed header is attached to every refresh request.
     */
    @Headers("Refresh: Refresh")
    @POST("auth/refreshToken")
    suspend fun refreshToken(
        @Body refreshToken: RefreshTokenRequestModel
    ): Response<ResponseBase<UserAuthModel>>
}

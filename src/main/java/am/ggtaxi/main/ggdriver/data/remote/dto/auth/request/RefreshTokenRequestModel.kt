/*
 * Serializable request body holding one non-null refresh token string.
 */
package am.ggtaxi.main.ggdriver.data.remote.dto.auth.request

import kotlinx.serialization.Serializable

@Serializable
data class RefreshTokenRequestModel(
    val refreshToken: String
)

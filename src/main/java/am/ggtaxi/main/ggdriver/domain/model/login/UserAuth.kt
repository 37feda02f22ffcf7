/*
 * Carries one non-null refresh token string as a kotlinx.serialization class.
 */
package am.ggtaxi.main.ggdriver.domain.model.login

import kotlinx.serialization.Serializable

@Serializable
data class UserAuth(
    val refreshToken:String
)

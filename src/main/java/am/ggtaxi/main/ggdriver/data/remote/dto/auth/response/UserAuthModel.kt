/*
 * Serializable auth response with a non-null refresh token, so kotlinx.serialization rejects a
 * body that lacks it; mapToDomainModel wraps that token in UserAuth.
 */
package am.ggtaxi.main.ggdriver.data.remote.dto.auth.response

import am.ggtaxi.main.ggdriver.data.remote.util.DomainMapper
import am.ggtaxi.main.ggdriver.domain.model.login.UserAuth
import kotlinx.serialization.Serializable

@Serializable
data class UserAuthModel(
    val refreshToken: String
) : DomainMapper<UserAuth> {
    /**
     * The token is passed by position, so it fills whichever parameter comes first in UserAuth's
     * constructor.
     */
    override fun mapToDomainModel(): UserAuth = UserAuth(refreshToken)
}

/*
 * Declares a single suspend login by phone number and password, returning a ResultBase-wrapped
 * UserAuth.
 */
package am.ggtaxi.main.ggdriver.domain.repository.auth.bypsw

import am.ggtaxi.main.ggdriver.domain.model.ResultBase
import am.ggtaxi.main.ggdriver.domain.model.login.UserAuth

interface AuthRepository {

    suspend fun login(phoneNumber: String, password: String): ResultBase<UserAuth>

}

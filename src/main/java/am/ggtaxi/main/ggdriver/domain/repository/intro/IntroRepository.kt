/*
 * Declares one suspend call that fetches the user config, wrapped in ResultBase.
 */
package am.ggtaxi.main.ggdriver.domain.repository.intro

import am.ggtaxi.main.ggdriver.domain.model.ResultBase
import am.ggtaxi.main.ggdriver.domain.model.intro.UserConfigModel

interface IntroRepository {
    suspend fun getUserConfig(): ResultBase<UserConfigModel>
}

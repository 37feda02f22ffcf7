/*
 * Declares a config fetch in which the Flow, the ViewState and the UserConfigModel may each be
 * null, plus a synchronous Boolean initUserInfo.
 */
package am.ggtaxi.main.ggdriver.domain.interactor.intro

import am.ggtaxi.main.ggdriver.data.remote.util.ViewState
import am.ggtaxi.main.ggdriver.domain.model.intro.UserConfigModel

import kotlinx.coroutines.flow.Flow

interface IntroInteractor {
    suspend fun getUserConfig(): Flow<ViewState<UserConfigModel?>?>?
    fun initUserInfo(): Boolean
}

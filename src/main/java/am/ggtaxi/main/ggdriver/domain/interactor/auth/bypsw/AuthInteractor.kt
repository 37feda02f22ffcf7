/*
 * Declares one suspend login from a phone number and password, with a star-projected ViewState
 * payload.
 */
package am.ggtaxi.main.ggdriver.domain.interactor.auth.bypsw

import am.ggtaxi.main.ggdriver.data.remote.util.ViewState

import kotlinx.coroutines.flow.Flow

interface AuthInteractor {
    suspend fun login(phoneNumber:String, password:String):Flow<ViewState<*>>
}

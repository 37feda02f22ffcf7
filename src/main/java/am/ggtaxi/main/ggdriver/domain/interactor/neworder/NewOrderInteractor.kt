/*
 * Declares the contract for accepting an order by id and for checking testing mode; acceptance
 * results arrive as a Flow of ViewState.
 */
package am.ggtaxi.main.ggdriver.domain.interactor.neworder

import am.ggtaxi.main.ggdriver.data.remote.util.ViewState
import kotlinx.coroutines.flow.Flow

interface NewOrderInteractor {

    suspend fun acceptOrder(orderId: Int): Flow<ViewState<Any>>

    fun isTestingMode(): Boolean
}

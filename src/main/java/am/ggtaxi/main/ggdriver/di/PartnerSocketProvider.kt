/*
 * Koin factory that returns PartnerSocketImpl as the PartnerSocket implementation. Its single
 * constructor argument is filled with whatever Koin resolves for that type from the scope.
 */
package am.ggtaxi.main.ggdriver.di

import am.ggtaxi.main.ggdriver.data.remote.socket.PartnerSocketImpl
import am.ggtaxi.main.ggdriver.domain.repository.socket.PartnerSocket

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PartnerSocketProvider : (Scope, ParametersHolder) -> PartnerSocket {
	override fun invoke(scope: Scope, parameters: ParametersHolder): PartnerSocket {
		return PartnerSocketImpl(scope.get())
	}
}

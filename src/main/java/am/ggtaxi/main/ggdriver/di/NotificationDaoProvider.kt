/*
 * Koin factory that supplies the NotificationDao by resolving PartnerDatabase from the scope and
 * asking it for its DAO. A PartnerDatabase binding must therefore be registered.
 */
package am.ggtaxi.main.ggdriver.di

import am.ggtaxi.main.ggdriver.data.database.PartnerDatabase
import am.ggtaxi.main.ggdriver.data.database.dao.NotificationDao

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NotificationDaoProvider : (Scope, ParametersHolder) -> NotificationDao {
	override fun invoke(scope: Scope, parameters: ParametersHolder): NotificationDao {
		return scope.get<PartnerDatabase>().notificationDao()
	}
}

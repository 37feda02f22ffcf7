/*
 * Supplies the notification repository from a local database DAO rather than a network API,
 * resolving NotificationDao from the Koin scope.
 */
package am.ggtaxi.main.ggdriver.di

import am.ggtaxi.main.ggdriver.data.database.dao.NotificationDao
import am.ggtaxi.main.ggdriver.data.repository.notification.NotificationRepositoryImpl
import am.ggtaxi.main.ggdriver.domain.repository.notification.NotificationRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Creates NotificationRepository from dependencies resolved in the Koin scope.
 */
internal object NotificationRepositoryFactory : (Scope, ParametersHolder) -> NotificationRepository {
    /**
     * Koin's get throws if no NotificationDao definition is reachable; otherwise a new
     * implementation wraps it.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): NotificationRepository {
        return NotificationRepositoryImpl(scope.get<NotificationDao>())
    }
}

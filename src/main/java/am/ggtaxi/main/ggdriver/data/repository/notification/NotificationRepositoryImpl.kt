/*
 * Reads and writes locally stored notifications by passing every call straight to NotificationDao.
 * Nothing is mapped or wrapped, so entities, counts and ids come back exactly as the DAO gives
 * them.
 */
package am.ggtaxi.main.ggdriver.data.repository.notification

import am.ggtaxi.main.ggdriver.data.database.dao.NotificationDao
import am.ggtaxi.main.ggdriver.data.database.entity.NotificationEntity
import am.ggtaxi.main.ggdriver.domain.repository.notification.NotificationRepository
import kotlinx.coroutines.flow.Flow

class NotificationRepositoryImpl(
    private val notificationDao: NotificationDao,
) : NotificationRepository {

    override suspend fun insertNotification(notification: NotificationEntity): Long =
        notificationDao.insertNotification(notification)

    /**
     * Returns a Flow rather than a snapshot; when and how often it emits is decided by the DAO.
     */
    override fun getAllNotification(): Flow<List<NotificationEntity>> =
        notificationDao.getAllNotification()

    /**
     * Unlike the other reads, this is neither suspend nor a Flow, so the entity is returned
     * directly on the calling thread.
     */
    override fun getNotificationById(id: Long): NotificationEntity =
        notificationDao.getNotificationById(id)

    override suspend fun deleteNotifyById(id: Long):Int=
        notificationDao.deleteNotifyById(id)


    /**
     * The element type is nullable, and a null emission is handed to collectors unchanged.
     */
    override fun hasUnreadNotification(): Flow<NotificationEntity?> =
        notificationDao.hasUnreadNotification()

    override suspend fun deleteAll(): Int =
        notificationDao.deleteAll()
}

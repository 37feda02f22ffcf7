/*
 * Maps the notification interactor onto the repository, building entities from raw fields and
 * passing reads and deletes straight through. Inserts, updates and mark-as-read all write through
 * insertNotification, so they share one repository path.
 */
package am.ggtaxi.main.ggdriver.domain.usecase.notification

import am.ggtaxi.main.ggdriver.data.database.entity.NotificationEntity
import am.ggtaxi.main.ggdriver.domain.interactor.notification.NotificationInteractor
import am.ggtaxi.main.ggdriver.domain.repository.notification.NotificationRepository
import kotlinx.coroutines.flow.Flow

class NotificationUseCase(private val notifyRepo: NotificationRepository) : NotificationInteractor {

    override suspend fun insertNotification(
        id: Long,
        title: String,
        message: String,
        createdDate: Long,
        isRead: Boolean
    ): Long {
        val entity = NotificationEntity(id, title, message, createdDate, isRead)
        return notifyRepo.insertNotification(entity)
    }

    /**
     * Same repository call as a fresh insert; the passed entity is written as given.
     */
    override suspend fun updateNotification(notificationEntity: NotificationEntity): Long {
        return notifyRepo.insertNotification(notificationEntity)
    }

    override suspend fun changeNotifyStatusById(notifyId: Long) {
        val notification = notifyRepo.getNotificationById(notifyId)
        // An id with no stored notification is skipped silently, and nothing is written.
        if (null != notification) {
            // Flags the fetched object itself, then writes that same object back.
            notification.apply { isRead = true }
            notifyRepo.insertNotification(notification)
        }
    }

    override fun hasUnreadMessage(): Flow<NotificationEntity?> {
        // The flow emits a nullable entity rather than a boolean.
        return notifyRepo.hasUnreadNotification()
    }

    override fun getAllNotification(): Flow<List<NotificationEntity>> {
        return notifyRepo.getAllNotification()
    }

    override suspend fun deleteNotifyById(id: Long): Int {
        return notifyRepo.deleteNotifyById(id)
    }

    /**
     * Returns the repository's Int result unchanged.
     */
    override suspend fun deleteAll(): Int {
        return notifyRepo.deleteAll()
    }
}

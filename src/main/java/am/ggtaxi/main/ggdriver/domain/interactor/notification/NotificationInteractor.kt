/*
 * Declares local notification storage operations: observing every stored NotificationEntity as a
 * Flow, inserting, updating, status changes, and deletion by id or in bulk.
 */
package am.ggtaxi.main.ggdriver.domain.interactor.notification

import am.ggtaxi.main.ggdriver.data.database.entity.NotificationEntity
import kotlinx.coroutines.flow.Flow

interface NotificationInteractor {

    fun getAllNotification(): Flow<List<NotificationEntity>>

    suspend fun insertNotification(
        id: Long,
        title: String,
        message: String,
        createdDate: Long,
        isRead: Boolean
    ): Long

    suspend fun updateNotification(notificationEntity: NotificationEntity):Long

    suspend fun changeNotifyStatusById(notifyId: Long)

    suspend fun deleteNotifyById(id: Long):Int

    suspend fun deleteAll():Int

    /**
     * The flow's element type is nullable, so collectors must handle a null emission.
     */
    fun hasUnreadMessage(): Flow<NotificationEntity?>
}

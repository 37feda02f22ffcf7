/*
 * Handles NotificationEntity records: the full list and the unread check are exposed as Flows,
 * while inserts and deletes are suspend calls returning a Long or an Int.
 */
package am.ggtaxi.main.ggdriver.domain.repository.notification

import am.ggtaxi.main.ggdriver.data.database.entity.NotificationEntity
import kotlinx.coroutines.flow.Flow

interface NotificationRepository {

    fun getAllNotification(): Flow<List<NotificationEntity>>
    suspend fun insertNotification(notification: NotificationEntity): Long
    suspend fun deleteAll(): Int
    suspend fun deleteNotifyById(id: Long): Int
    /**
     * Unlike the other members, this lookup is neither suspend nor a Flow; it returns directly and
     * may yield null.
     */
    fun getNotificationById(id: Long): NotificationEntity?
    fun hasUnreadNotification(): Flow<NotificationEntity?>
}

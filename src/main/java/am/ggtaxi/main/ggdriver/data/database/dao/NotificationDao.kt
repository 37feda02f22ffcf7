package am.ggtaxi.main.ggdriver.data.database.dao

import am.ggtaxi.main.ggdriver.data.database.entity.NotificationEntity

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import kotlinx.coroutines.flow.Flow

@Dao
interface NotificationDao {
    /**
     * Because ids come from the caller, inserting an existing id overwrites that row. The returned
     * value is the SQLite rowId.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertNotification(notification: NotificationEntity): Long

    /**
     * Room re-emits the whole list, newest first, whenever the notifications table changes.
     */
    @Query("SELECT * FROM notifications ORDER BY createdDate DESC")
    fun getAllNotification(): Flow<List<NotificationEntity>>

    /**
     * The return type is a single entity, so each emission carries only the newest row whose
     * isRead matches, or null when none does. The parameter defaults to false.
     */
    @Query("SELECT * FROM notifications WHERE isRead= :isRead ORDER BY createdDate DESC")
    fun hasUnreadNotification(isRead: Boolean = false): Flow<NotificationEntity?>

    /**
     * This is neither suspend nor Flow, so it blocks the calling thread. Room rejects it on the
     * main thread unless main-thread queries are allowed.
     */
    @Query("SELECT * from notifications where id = :id")
    fun getNotificationById(id: Long): NotificationEntity

    @Query("DELETE FROM notifications")
    suspend fun deleteAll(): Int

    /**
     * Returns 0 when no row has this id.
     */
    @Query("DELETE FROM notifications WHERE id = :id")
    suspend fun deleteNotifyById(id: Long): Int
}

/*
 * Row of the notifications table keyed by id; isRead is mutable, unlike the other fields.
 */
package am.ggtaxi.main.ggdriver.data.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "notifications")
data class NotificationEntity(
    @PrimaryKey val id: Long,
    val title: String,
    val message: String,
    val createdDate: Long,
    var isRead: Boolean
)

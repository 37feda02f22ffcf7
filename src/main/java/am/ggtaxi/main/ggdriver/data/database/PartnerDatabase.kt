/*
 * Room database at schema version 1 whose only table is notifications, reached through one DAO
 * accessor.
 */
package am.ggtaxi.main.ggdriver.data.database

import am.ggtaxi.main.ggdriver.data.database.dao.NotificationDao
import am.ggtaxi.main.ggdriver.data.database.entity.NotificationEntity

import androidx.room.Database
import androidx.room.RoomDatabase

/**
 * exportSchema false means no schema file is written.
 */
@Database(
    entities = [NotificationEntity::class],
    version = 1,
    exportSchema = false
)
abstract class PartnerDatabase : RoomDatabase() {
    abstract fun notificationDao(): NotificationDao
}

/*
 * Gives the process one Room database for VivaNetworkInfo rows and one DAO per database. Both are
 * created lazily with double-checked locking. Callers go through getInstance, then
 * vivaNetworkInfoDao().
 */
package am.ggtaxi.main.ggdriver.vianetinfo.db

import am.ggtaxi.main.ggdriver.vianetinfo.VIVA_DATABASE_NAME
import am.ggtaxi.main.ggdriver.vianetinfo.model.VivaNetworkInfo
import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

/**
 * One database per process, holding the vivaNetInfo table. Room generates the schema from
 * VivaNetworkInfo; the access object is the checked-in VivaNetworkInfoDao_Impl.
 */
@Database(entities = [VivaNetworkInfo::class], version = 1, exportSchema = false)
abstract class VivaNetInfoDatabase : RoomDatabase() {

    @Volatile
    private var vivaNetworkInfoDao: VivaNetworkInfoDao? = null

    fun vivaNetworkInfoDao(): VivaNetworkInfoDao =
        vivaNetworkInfoDao ?: synchronized(this) {
            // The second check inside the lock stops two threads that both saw null from building
            // two DAOs.
            vivaNetworkInfoDao ?: VivaNetworkInfoDao_Impl(this).also { vivaNetworkInfoDao = it }
        }

    companion object {
        @Volatile
        private var instance: VivaNetInfoDatabase? = null

        /**
         * applicationContext is used so that the singleton does not keep an Activity alive.
         */
        fun getInstance(context: Context): VivaNetInfoDatabase =
            instance ?: synchronized(this) {
                instance ?: Room.databaseBuilder(
                    context.applicationContext,
                    VivaNetInfoDatabase::class.java,
                    VIVA_DATABASE_NAME
                ).build().also { instance = it }
            }
    }
}

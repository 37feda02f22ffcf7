package am.ggtaxi.main.ggdriver.vianetinfo.db

import am.ggtaxi.main.ggdriver.vianetinfo.model.VivaNetworkInfo
import androidx.lifecycle.LiveData

/**
 * Access to the vivaNetInfo table. Not annotated with @Dao: VivaNetworkInfoDao_Impl.java is its
 * implementation, and VivaNetInfoDatabase hands that one out, so Room generates no second copy.
 */
interface VivaNetworkInfoDao {
    fun insert(vararg networkInfo: VivaNetworkInfo)
    fun insert(networkInfoArray: List<VivaNetworkInfo>)
    fun insert(networkInfoArray: VivaNetworkInfo)
    fun deleteAll()
    fun deleteData(startIndex: Int, endIndex: Int)
    suspend fun deleteDataSuspended(startIndex: Int, endIndex: Int)
    fun readAllData(): LiveData<List<VivaNetworkInfo>>
    fun getAll(): List<VivaNetworkInfo>
    fun getFirst100Rows(): List<VivaNetworkInfo>
    suspend fun getFirst100RowsSuspended(): List<VivaNetworkInfo>
    fun getFirst500Rows(): List<VivaNetworkInfo>
}

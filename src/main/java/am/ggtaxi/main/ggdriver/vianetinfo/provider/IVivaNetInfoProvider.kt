/*
 * Contract for collecting network readings tied to location changes and handing stored batches to
 * callers, by callback or by suspension, with deletion driven by upload results.
 */
package am.ggtaxi.main.ggdriver.vianetinfo.provider

import am.ggtaxi.main.ggdriver.vianetinfo.model.VivaNetworkInfo
import android.location.Location

interface IVivaNetInfoProvider {
    fun isApiApplicable(): Boolean
    fun startLocationUpdate()
    fun onStopTracking()
    fun getVivaNetInfoDataByCallback(vivaNetInfoCallBack: (List<VivaNetworkInfo>) -> Unit)
    suspend fun getVivaNetInfoDataBySuspension(): List<VivaNetworkInfo>
    /**
     * firstItemId and lastItemId bound the id range of the delivered batch to delete.
     */
    fun onResponseSuccess(firstItemId: Int, lastItemId: Int)
    fun onResponseFailure()
    fun onLocationChanged(location: Location)
}

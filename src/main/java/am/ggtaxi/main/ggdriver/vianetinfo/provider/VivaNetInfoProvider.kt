/*
 * Records network readings on each location change through a NetworkInfoProvider and reads them
 * back from the local database in batches for upload. startLocationUpdate must run first: it
 * creates the provider, registers the phone-state receiver and links the two, and until then
 * onLocationChanged does nothing. onStopTracking unregisters the receiver and drops both. Batches
 * leave either by callback on the disk executor, where rows stay stored until onResponseSuccess
 * deletes their id range, or by suspension, where rows are deleted as soon as they are read.
 */
package am.ggtaxi.main.ggdriver.vianetinfo.provider

import am.ggtaxi.main.ggdriver.vianetinfo.AppExecutors
import am.ggtaxi.main.ggdriver.vianetinfo.NetworkInfoProvider
import am.ggtaxi.main.ggdriver.vianetinfo.db.VivaNetInfoDatabase
import am.ggtaxi.main.ggdriver.vianetinfo.db.VivaNetworkInfoDao
import am.ggtaxi.main.ggdriver.vianetinfo.model.VivaNetworkInfo
import am.ggtaxi.main.ggdriver.vianetinfo.receiver.GSMCallReceiver
import android.content.Context
import android.content.IntentFilter
import android.location.Location
import android.os.Build
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager
import androidx.core.content.ContextCompat

class VivaNetInfoProvider(private val context: Context) : IVivaNetInfoProvider {

    private var networkInfoProvider: NetworkInfoProvider? = null
    private val vivaNetworkInfoDao: VivaNetworkInfoDao = VivaNetInfoDatabase.getInstance(context).vivaNetworkInfoDao()
    private val appExecutors = AppExecutors()
    /**
     * Nullable so onStopTracking can release it after unregistering.
     */
    private var gsmCallReceiver: GSMCallReceiver? = GSMCallReceiver()
    private val subscriptionManager = ContextCompat.getSystemService(context, SubscriptionManager::class.java)

    companion object {
        private const val OPERATOR_MTS_ARMENIA = "MTS Armenia"
        // Same action string that GSMCallReceiver compares against
        // TelephonyManager.ACTION_PHONE_STATE_CHANGED.
        private const val ACTION = "android.intent.action.PHONE_STATE"
    }

    private fun registerGsmCallReceiver() {
        val filter = IntentFilter()
        filter.addAction(ACTION)
        context.registerReceiver(gsmCallReceiver, filter)
    }

    override fun onResponseFailure() = Unit

    override fun onLocationChanged(location: Location) {
        // A no-op before startLocationUpdate or after onStopTracking, because the provider is null
        // then.
        networkInfoProvider?.collectNetInfo(location)
    }

    override fun getVivaNetInfoDataByCallback(vivaNetInfoCallBack: (List<VivaNetworkInfo>) -> Unit) {
        appExecutors.diskIO().execute {
            // Reading and delivering a batch happen under one lock
            synchronized(deletionLock) {
                // The batch holds at most 100 rows; onResponseSuccess deletes them by the first
                // and last id, e.g. ids 5 through 104, once the upload is accepted.
                val data = vivaNetworkInfoDao.getFirst100Rows()
                // With the flag set, a small batch is skipped for this round: 30 waiting rows
                // return without a callback, while 80 rows go ahead.
                if (data.size < 50 && isDeletionInProgress) {
                    return@execute
                }

                isDeletionInProgress = true

                // An empty table produces no callback; when one is made, it runs on the disk
                // executor thread while the lock is held.
                if (data.isNotEmpty()) {
                    vivaNetInfoCallBack(data)
                }

                isDeletionInProgress = false
            }
        }
    }

    /**
     * Read and written only inside deletionLock; the suspend path and onResponseSuccess never take
     * this lock.
     */
    private var isDeletionInProgress = false
    private val deletionLock = Any()

    /**
     * The rows are deleted before they are returned, so the caller alone holds them. For ids 5
     * through 104, that whole range is removed even if the later upload fails.
     */
    override suspend fun getVivaNetInfoDataBySuspension(): List<VivaNetworkInfo> {
        val data = vivaNetworkInfoDao.getFirst100RowsSuspended()
        if (data.isEmpty()) return data
        val startId = data.first().id
        val endId = data.last().id
        vivaNetworkInfoDao.deleteDataSuspended(startId, endId)
        return data
    }

    /**
     * Queues the delete on the disk executor and returns immediately.
     */
    override fun onResponseSuccess(firstItemId: Int, lastItemId: Int) {
        appExecutors.diskIO().execute {
            vivaNetworkInfoDao.deleteData(firstItemId, lastItemId)
        }
    }

    /**
     * The OS check runs first and short-circuits, so the subscription lookup only runs on Q or
     * later.
     */
    override fun isApiApplicable(): Boolean {
        return isOsVersionApplicable() && isMtsOperatorUsed()
    }

    override fun startLocationUpdate() {
        networkInfoProvider = NetworkInfoProvider(context = context)
        registerGsmCallReceiver()
        gsmCallReceiver?.let { networkInfoProvider?.initGsmListener(it) }
    }

    override fun onStopTracking() {
        context.unregisterReceiver(gsmCallReceiver)
        gsmCallReceiver = null
        networkInfoProvider = null
    }

    private fun isMtsOperatorUsed(): Boolean {
        // Returns false when the service or the active subscription list is unavailable.
        val subscriptions = subscriptionManager?.activeSubscriptionInfoList ?: return false
        for (subscription in subscriptions) {
            // Only subscriptions with a positive carrier id are checked, each through a
            // TelephonyManager scoped to that subscription.
            if (subscription.carrierId > 0) {
                val networkOperator = ((context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager)
                    ?.createForSubscriptionId(subscription.subscriptionId)?.simOperatorName)
                if (networkOperator == OPERATOR_MTS_ARMENIA) return true
            }
        }
        return false
    }

    /**
     * Q is API level 29.
     */
    private fun isOsVersionApplicable() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
}

/*
 * Reads the device's cells and the data network type for each SIM subscription through
 * TelephonyManager. Network type queries run a chain of detectors against a TelephonyManager
 * scoped to one subscription. Cell queries walk every active subscription and wrap LTE, WCDMA and
 * GSM CellInfo in the module's own cell types. getPhysicalChannelConfiguration builds on getCells,
 * so it costs a full cell scan each call.
 */
package am.ggtaxi.main.ggdriver.vianetinfo

import am.ggtaxi.main.ggdriver.vianetinfo.db.model.NetworkType
import am.ggtaxi.main.ggdriver.vianetinfo.feature.detect.INetworkDetector
import am.ggtaxi.main.ggdriver.vianetinfo.feature.merge.CellSource
import am.ggtaxi.main.ggdriver.vianetinfo.model.cell.CellGsm
import am.ggtaxi.main.ggdriver.vianetinfo.model.cell.CellLte
import am.ggtaxi.main.ggdriver.vianetinfo.model.cell.CellWcdma
import am.ggtaxi.main.ggdriver.vianetinfo.model.cell.ICell
import am.ggtaxi.main.ggdriver.vianetinfo.model.cell.NoneConnection
import am.ggtaxi.main.ggdriver.vianetinfo.model.config.PhysicalChannelConfig
import android.annotation.SuppressLint
import android.content.Context
import android.telephony.CellInfoGsm
import android.telephony.CellInfoLte
import android.telephony.CellInfoWcdma
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager
import androidx.core.content.ContextCompat

/**
 * Reads cells and network types through TelephonyManager, per active subscription. LTE, WCDMA and
 * GSM cells are returned; other technologies are skipped.
 */
@SuppressLint("MissingPermission")
internal class NetMonster(private val context: Context) : INetMonster {

    /**
     * The default-subscription manager; each query derives a per-subscription copy from it with
     * createForSubscriptionId.
     */
    private val telephonyManager =
        context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

    /**
     * This detector never returns null, so the result is always the subscription's
     * dataNetworkType, which may itself be NETWORK_TYPE_UNKNOWN.
     */
    override fun getNetworkType(subId: Int): NetworkType =
        getNetworkType(subId, INetworkDetector { NetworkType(it.dataNetworkType) })

    /**
     * The first detector that gives an answer wins; with none, the type is unknown.
     */
    override fun getNetworkType(subId: Int, vararg detectors: INetworkDetector): NetworkType {
        // Scoping to subId makes every detector read that SIM's data, not the default one.
        val telephony = telephonyManager.createForSubscriptionId(subId)
        // Detectors run in the given order, and the ones after the first non-null answer are not
        // called. With no detectors passed, the result is NETWORK_TYPE_UNKNOWN.
        return detectors.firstNotNullOfOrNull { it.detect(telephony) }
            ?: NetworkType(TelephonyManager.NETWORK_TYPE_UNKNOWN)
    }

    /**
     * Asks for every CellSource; with ALL_CELL_INFO as the only source, this is the same as
     * getCells(CellSource.ALL_CELL_INFO).
     */
    override fun getCells(): List<ICell> = getCells(*CellSource.values())

    override fun getCells(vararg sources: CellSource): List<ICell> {
        val cells = mutableListOf<ICell>()
        // If ALL_CELL_INFO is not among the sources, nothing is read and the list stays empty.
        if (CellSource.ALL_CELL_INFO in sources) {
            // A missing SubscriptionManager or a null subscription list both end in an empty list,
            // and then no cells are returned.
            val subscriptions = ContextCompat.getSystemService(context, SubscriptionManager::class.java)
                ?.activeSubscriptionInfoList ?: emptyList()
            for (subscription in subscriptions) {
                val subId = subscription.subscriptionId
                // A null allCellInfo for one subscription skips only that subscription. CellInfo
                // of other technologies falls through the when and is dropped.
                telephonyManager.createForSubscriptionId(subId).allCellInfo?.forEach { cellInfo ->
                    when (cellInfo) {
                        is CellInfoLte -> cells.add(CellLte(subId, cellInfo))
                        is CellInfoWcdma -> cells.add(CellWcdma(subId, cellInfo))
                        is CellInfoGsm -> cells.add(CellGsm(subId, cellInfo))
                    }
                }
            }
        }
        // Cells are ordered by subscription, then in the order the modem listed them.
        return cells
    }

    /**
     * The serving carriers (primary and secondary) that the subscription's cells report.
     */
    override fun getPhysicalChannelConfiguration(subId: Int): List<PhysicalChannelConfig> =
        getCells(CellSource.ALL_CELL_INFO)
            .filter { it.subscriptionId == subId && it.connectionStatus !is NoneConnection }
            .map { PhysicalChannelConfig(it.connectionStatus, (it as? CellLte)?.bandwidth) }
}

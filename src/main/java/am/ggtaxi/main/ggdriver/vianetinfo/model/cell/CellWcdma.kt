package am.ggtaxi.main.ggdriver.vianetinfo.model.cell

import am.ggtaxi.main.ggdriver.vianetinfo.RSSI_RANGE
import android.os.Build
import android.telephony.CellInfo
import android.telephony.CellInfoWcdma

/**
 * A WCDMA cell. Android reports RSCP (dbm) and Ec/No but no RSSI; since Ec/No = RSCP - RSSI in dB,
 * rssi is RSCP - Ec/No, and null when either is missing (Ec/No needs Android 11) or the result
 * falls outside the valid range.
 */
class CellWcdma(
    override val subscriptionId: Int,
    override val connectionStatus: IConnection,
    val signal: SignalWcdma
) : ICell {

    constructor(subscriptionId: Int, cellInfo: CellInfoWcdma) : this(
        subscriptionId,
        IConnection.of(cellInfo),
        SignalWcdma(rssi = rssiOf(cellInfo))
    )

    override fun toString(): String =
        "CellWcdma(subscriptionId=$subscriptionId, connectionStatus=$connectionStatus, signal=$signal)"

    private companion object {
        fun rssiOf(cellInfo: CellInfoWcdma): Int? {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) return null
            val rscp = cellInfo.cellSignalStrength.dbm
            val ecNo = cellInfo.cellSignalStrength.ecNo
            if (rscp == CellInfo.UNAVAILABLE || ecNo == CellInfo.UNAVAILABLE) return null
            return (rscp - ecNo).takeIf { it.toLong() in RSSI_RANGE }
        }
    }
}

/**
 * rssi in dBm.
 */
data class SignalWcdma(val rssi: Int?)

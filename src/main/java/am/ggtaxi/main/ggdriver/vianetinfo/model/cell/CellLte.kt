package am.ggtaxi.main.ggdriver.vianetinfo.model.cell

import am.ggtaxi.main.ggdriver.vianetinfo.CQI_RANGE
import am.ggtaxi.main.ggdriver.vianetinfo.RSSI_RANGE
import am.ggtaxi.main.ggdriver.vianetinfo.SNR_RANGE
import android.telephony.CellInfo
import android.telephony.CellInfoLte

/**
 * An LTE cell. Values the modem does not report, or reports outside the valid range, are null.
 */
class CellLte(
    override val subscriptionId: Int,
    override val connectionStatus: IConnection,
    val signal: SignalLte,
    /** Channel bandwidth in kHz. */
    val bandwidth: Int?
) : ICell {

    constructor(subscriptionId: Int, cellInfo: CellInfoLte) : this(
        subscriptionId,
        IConnection.of(cellInfo),
        SignalLte(
            rssi = cellInfo.cellSignalStrength.rssi.takeIf { it.toLong() in RSSI_RANGE },
            cqi = cellInfo.cellSignalStrength.cqi.takeIf { it.toLong() in CQI_RANGE },
            snr = cellInfo.cellSignalStrength.rssnr.toDouble().takeIf { it in SNR_RANGE }
        ),
        cellInfo.cellIdentity.bandwidth.takeIf { it != CellInfo.UNAVAILABLE }
    )

    override fun toString(): String =
        "CellLte(subscriptionId=$subscriptionId, connectionStatus=$connectionStatus, signal=$signal, bandwidth=$bandwidth)"
}

/**
 * rssi in dBm, cqi from 1 to 15, snr in dB.
 */
data class SignalLte(val rssi: Int?, val cqi: Int?, val snr: Double?)

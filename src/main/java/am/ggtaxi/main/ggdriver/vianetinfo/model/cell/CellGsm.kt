package am.ggtaxi.main.ggdriver.vianetinfo.model.cell

import android.telephony.CellInfoGsm

/**
 * A GSM cell; only its subscription and connection status are read.
 */
class CellGsm(
    override val subscriptionId: Int,
    override val connectionStatus: IConnection
) : ICell {

    constructor(subscriptionId: Int, cellInfo: CellInfoGsm) : this(subscriptionId, IConnection.of(cellInfo))

    override fun toString(): String =
        "CellGsm(subscriptionId=$subscriptionId, connectionStatus=$connectionStatus)"
}

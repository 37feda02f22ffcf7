package am.ggtaxi.main.ggdriver.vianetinfo.model.cell

import android.telephony.CellInfo

/**
 * One cell the modem reports, tagged with the subscription it was read for.
 */
interface ICell {
    val subscriptionId: Int
    val connectionStatus: IConnection
}

/**
 * How the device uses a cell. toString() gives the class name followed by "()", e.g.
 * "PrimaryConnection()", which is what callers compare against.
 */
sealed class IConnection {
    override fun toString(): String = "${javaClass.simpleName}()"

    companion object {
        /**
         * Maps CellInfo.cellConnectionStatus; when the modem does not report it, a registered cell
         * counts as the primary one.
         */
        fun of(cellInfo: CellInfo): IConnection = when (cellInfo.cellConnectionStatus) {
            CellInfo.CONNECTION_PRIMARY_SERVING -> PrimaryConnection()
            CellInfo.CONNECTION_SECONDARY_SERVING -> SecondaryConnection()
            CellInfo.CONNECTION_NONE -> NoneConnection()
            else -> if (cellInfo.isRegistered) PrimaryConnection() else NoneConnection()
        }
    }
}

class PrimaryConnection : IConnection()
class SecondaryConnection : IConnection()
class NoneConnection : IConnection()

/*
 * Creates the INetMonster implementation, so callers need not know the NetMonster class.
 */
package am.ggtaxi.main.ggdriver.vianetinfo.factory

import am.ggtaxi.main.ggdriver.vianetinfo.INetMonster
import am.ggtaxi.main.ggdriver.vianetinfo.NetMonster
import android.content.Context

object NetInfoFactory {
    fun get(context: Context): INetMonster = NetMonster(context)
}

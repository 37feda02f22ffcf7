/*
 * Contract for a cell-radio monitor. It gives a subscription's network type, found by default or
 * by the given detectors, the visible cells from all sources or from the given ones, and a
 * subscription's physical channel configurations.
 */
package am.ggtaxi.main.ggdriver.vianetinfo

import am.ggtaxi.main.ggdriver.vianetinfo.db.model.NetworkType
import am.ggtaxi.main.ggdriver.vianetinfo.feature.detect.INetworkDetector
import am.ggtaxi.main.ggdriver.vianetinfo.feature.merge.CellSource
import am.ggtaxi.main.ggdriver.vianetinfo.model.cell.ICell
import am.ggtaxi.main.ggdriver.vianetinfo.model.config.PhysicalChannelConfig

interface INetMonster {
    fun getNetworkType(subId: Int): NetworkType
    fun getNetworkType(subId: Int, vararg detectors: INetworkDetector): NetworkType
    fun getCells(): List<ICell>
    fun getCells(vararg sources: CellSource): List<ICell>
    fun getPhysicalChannelConfiguration(subId: Int): List<PhysicalChannelConfig>
}

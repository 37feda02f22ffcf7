package am.ggtaxi.main.ggdriver.vianetinfo.model.config

import am.ggtaxi.main.ggdriver.vianetinfo.model.cell.IConnection

/**
 * One serving carrier of a subscription: whether it is the primary or a secondary one, and its
 * bandwidth in kHz when known.
 */
data class PhysicalChannelConfig(val connectionStatus: IConnection, val bandwidth: Int?)

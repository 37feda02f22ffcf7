/*
 * Pairs a local counter model with a server price response; both start null and are assigned
 * separately.
 */
package am.ggtaxi.main.ggdriver.model

import am.ggtaxi.main.ggdriver.newPartner.application.orders.base.model.counter.local.LocalCounterModel
import am.ggtaxi.main.ggdriver.newPartner.application.orders.base.model.counter.server.ServerPriceResponseModel

class BaseOrderPriceModel {
    var localModel: LocalCounterModel?=null
    var serverModel: ServerPriceResponseModel?=null
}

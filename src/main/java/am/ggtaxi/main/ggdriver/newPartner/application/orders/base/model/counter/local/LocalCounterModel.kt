/*
 * Mutable holder for a locally counted distance, wait time and cash total, each nullable.
 */
package am.ggtaxi.main.ggdriver.newPartner.application.orders.base.model.counter.local

class LocalCounterModel {

    var distance: Double? = null
    var waitTime: Int? = null
    var totalCash: Double? = null
}

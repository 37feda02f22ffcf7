/*
 * Stores a non-null order's order data in newSimpleOrder, then passes the order to onResult. A
 * null order does nothing.
 */
package am.ggtaxi.main.ggdriver.ui.maindriver.viewmodel

import am.ggtaxi.main.ggdriver.domain.model.local.OrderStateInfoModel

internal fun DriverMainActivityViewModel.handleNewTestOrder(
    orderStateInfoModel: OrderStateInfoModel?,
    onResult : (OrderStateInfoModel)->Unit
){
    orderStateInfoModel?.let {
        newSimpleOrder = it.baseOrderData?.orderData
        onResult.invoke(it)
    }
}

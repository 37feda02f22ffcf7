/*
 * Returns 2 when the car type id equals DELIVERY, and otherwise 1, including a null car type.
 */
package am.ggtaxi.main.ggdriver.newPartner.utils

import am.ggtaxi.main.ggdriver.domain.model.order.SimpleOrderModel

private const val DELIVERY = 21

fun getOrderType(orderModel: SimpleOrderModel):Int{
   return if(orderModel.carType?.id == DELIVERY){
        2
    }else{
        1
    }
}

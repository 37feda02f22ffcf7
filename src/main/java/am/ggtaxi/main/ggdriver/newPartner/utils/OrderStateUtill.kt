/*
 * Converts between integer order-state codes and PartnerOrderState values. Simple orders use codes
 * 1 to 6, and shuttle orders accept only 2 to 5.
 */
package am.ggtaxi.main.ggdriver.newPartner.utils

import am.ggtaxi.main.ggdriver.enums.PartnerOrderState
import am.ggtaxi.main.ggdriver.enums.PartnerOrderState.*

fun getSimpleOrderState(orderStateVal: Int?): PartnerOrderState {
    // Null or any unlisted code, such as 0 or 7, gives NO_INFO.
    return when (orderStateVal) {
        1 -> PENDING
        2 -> ACCEPTED
        3 -> WAITING
        4 -> PROCESSING
        5 -> COMPLETED
        6 -> CANCELED
        else -> NO_INFO
    }
}

/**
 * Inverse of getSimpleOrderState: null and NO_INFO give 0, which maps back to NO_INFO.
 */
fun getSimpleOrderStateVal(state: PartnerOrderState?):Int{
    return when (state) {
        PENDING -> 1
        ACCEPTED -> 2
        WAITING -> 3
        PROCESSING -> 4
        COMPLETED -> 5
        CANCELED -> 6
        else -> 0
    }
}
/**
 * Codes 1 and 6 give NO_INFO here, although the simple mapping reads them as PENDING and CANCELED.
 */
fun getShuttleOrderState(orderStateVal: Int?): PartnerOrderState{
    return when(orderStateVal){
        2 -> ACCEPTED
        3 -> WAITING
        4 -> PROCESSING
        5 -> COMPLETED
        else -> NO_INFO
    }
}

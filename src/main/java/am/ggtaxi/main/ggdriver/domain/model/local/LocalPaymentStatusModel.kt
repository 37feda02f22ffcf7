/*
 * Pairs a payment status with the numeric id of its order.
 */
package am.ggtaxi.main.ggdriver.domain.model.local

import am.ggtaxi.main.ggdriver.enums.PaymentStatus

data class LocalPaymentStatusModel(
    val paymentStatus: PaymentStatus,
    val orderId: Int,
)

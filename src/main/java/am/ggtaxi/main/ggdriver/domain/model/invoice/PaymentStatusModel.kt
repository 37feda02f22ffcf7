/*
 * Wraps one nullable payment status for kotlinx serialization.
 */
package am.ggtaxi.main.ggdriver.domain.model.invoice

import am.ggtaxi.main.ggdriver.enums.PaymentStatus
import kotlinx.serialization.Serializable

@Serializable
data class PaymentStatusModel(
    val paymentStatus: PaymentStatus?,
)

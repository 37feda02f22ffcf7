/*
 * Holds a mutable online flag and PaymentStatus, both null until set, serializable by kotlinx and
 * Java serialization.
 */
package am.ggtaxi.main.ggdriver.domain.model.order.payment

import am.ggtaxi.main.ggdriver.enums.PaymentStatus
import kotlinx.serialization.Serializable

@Serializable
data class PaymentModel(
    var isOnline: Boolean? = null,
    var status: PaymentStatus? = null,
) : java.io.Serializable

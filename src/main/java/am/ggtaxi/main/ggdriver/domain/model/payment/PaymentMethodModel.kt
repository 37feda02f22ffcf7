/*
 * Serializable payment method: a mutable id that defaults to zero, and an optional name.
 */
package am.ggtaxi.main.ggdriver.domain.model.payment

import kotlinx.serialization.Serializable

@Serializable
data class PaymentMethodModel(
    var id : Int = 0,
    val name : String? = null
)

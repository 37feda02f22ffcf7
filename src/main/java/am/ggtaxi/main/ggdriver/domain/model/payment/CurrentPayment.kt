/*
 * Holds a serializable payment result: an error flag and message, or the payment id and card
 * details, all optional.
 */
package am.ggtaxi.main.ggdriver.domain.model.payment

import kotlinx.serialization.Serializable

@Serializable
data class CurrentPayment (
    var error: Boolean = false,
    val errorMsg: String? = null,
    val paymentId : Int? = null,
    val cardType : Int? = null,
    val cardNumber : String? = null,
    val cardName : String? = null,
)

/*
 * Kotlinx-serializable payment option record; every property has a default, so JSON missing any
 * key still decodes.
 */
package am.ggtaxi.main.ggdriver.domain.model.balance.response.paymentoption

import kotlinx.serialization.Serializable

@Serializable
data class PaymentOption(
	var id: Int = 0,
	val name: String? = null,
	val isDefault: Boolean = false,
	val cardName: String? = null,
	val cardType: Int = 0,
	val cardNumber: String? = null,
)

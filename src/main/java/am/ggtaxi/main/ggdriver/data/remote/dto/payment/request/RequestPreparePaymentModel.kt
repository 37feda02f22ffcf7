/*
 * Kotlinx-serializable holder of three optional strings; any key absent when decoding becomes
 * null.
 */
package am.ggtaxi.main.ggdriver.data.remote.dto.payment.request

import kotlinx.serialization.Serializable

@Serializable
data class RequestPreparePaymentModel (
	val id: String? = null,
	val lang: String? = null,
	val context: String? = null
)

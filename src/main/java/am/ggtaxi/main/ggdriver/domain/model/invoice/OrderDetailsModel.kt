/*
 * Order fare, id, currency, online flag and invoice lines; all fields default to null, so absent
 * keys still decode.
 */
package am.ggtaxi.main.ggdriver.domain.model.invoice

import kotlinx.serialization.Serializable

@Serializable
data class OrderDetailsModel(
    val totalFare: Double? = null,
    val orderId: Int? = null,
    val currency: String? = null,
    val online: Boolean? = null,
    val invoice: List<InvoiceModel>? = null,
): java.io.Serializable

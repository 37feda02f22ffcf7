/*
 * Decodes an order's fare, currency and invoice lines from JSON, and mapToDomainModel turns them
 * into the domain OrderDetailsModel.
 */
package am.ggtaxi.main.ggdriver.data.remote.dto.invoice.response

import am.ggtaxi.main.ggdriver.data.remote.util.DomainMapper
import am.ggtaxi.main.ggdriver.domain.model.invoice.OrderDetailsModel
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ResponseOrderDetailsModel(
    @SerialName("total") val totalFare: Double? = null,
    val orderId: Int? = null,
    val currency: String? = null,
    val online: Boolean? = null,
    val invoice: List<ResponseInvoiceModel>? = null
) : DomainMapper<OrderDetailsModel> {

    override fun mapToDomainModel(): OrderDetailsModel = OrderDetailsModel(
        totalFare = totalFare,
        orderId = orderId,
        currency = currency,
        online = online,
        invoice = invoice?.map { it.mapToDomainModel() }
    )
}

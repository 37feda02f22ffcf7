/*
 * Holds one invoice entry received from the remote API, decoded by kotlinx.serialization, and
 * turns it into the domain InvoiceModel through the DomainMapper contract. Every property is
 * nullable and defaults to null, so JSON that lacks a key still decodes.
 */
package am.ggtaxi.main.ggdriver.data.remote.dto.invoice.response

import am.ggtaxi.main.ggdriver.data.remote.util.DomainMapper
import am.ggtaxi.main.ggdriver.domain.model.invoice.InvoiceModel
import kotlinx.serialization.Serializable

@Serializable
data class ResponseInvoiceModel(
    private var id: Int? = null,
    private var unit: Int? = null,
    private var order: Int? = null,
    private var price: Double? = null,
    private var metric: Double? = null,
    private var discount: Boolean? = null,
    private var displayName: String? = null
): DomainMapper<InvoiceModel> {
    /**
     * Passes the fields positionally in this class's declaration order, so any null values carry
     * over unchanged.
     */
    override fun mapToDomainModel(): InvoiceModel = InvoiceModel(
        id,
        unit,
        order,
        price,
        metric,
        discount,
        displayName
    )

}

/*
 * Declares a serializable response type that carries no properties.
 */
package am.ggtaxi.main.ggdriver.data.remote.dto.invoice.response

import kotlinx.serialization.Serializable

@Serializable
class ResponseInvoiceOrder

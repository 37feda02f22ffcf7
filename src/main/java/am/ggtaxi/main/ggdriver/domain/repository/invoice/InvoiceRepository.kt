/*
 * Declares one suspend call that fetches the payment status of an order by its id.
 */
package am.ggtaxi.main.ggdriver.domain.repository.invoice

import am.ggtaxi.main.ggdriver.domain.model.ResultBase
import am.ggtaxi.main.ggdriver.domain.model.invoice.PaymentStatusModel

interface InvoiceRepository {

    suspend fun getPaymentStatus(orderId: Int): ResultBase<PaymentStatusModel>
}

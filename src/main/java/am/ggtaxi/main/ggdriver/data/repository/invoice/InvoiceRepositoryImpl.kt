/*
 * Fetches the payment status for one order from SimpleOrderApi. The response is mapped to a
 * PaymentStatusModel with baseResponseToDomainData, and the call runs inside the inherited
 * fetchData block, which returns a ResultBase.
 */
package am.ggtaxi.main.ggdriver.data.repository.invoice

import am.ggtaxi.main.ggdriver.data.remote.api.SimpleOrderApi
import am.ggtaxi.main.ggdriver.data.remote.util.baseResponseToDomainData
import am.ggtaxi.main.ggdriver.data.repository.BaseRepository
import am.ggtaxi.main.ggdriver.domain.model.ResultBase
import am.ggtaxi.main.ggdriver.domain.model.invoice.PaymentStatusModel
import am.ggtaxi.main.ggdriver.domain.repository.invoice.InvoiceRepository

class InvoiceRepositoryImpl(
    private val networkApi: SimpleOrderApi
) : BaseRepository(), InvoiceRepository {

    override suspend fun getPaymentStatus(orderId: Int): ResultBase<PaymentStatusModel> = fetchData {
        // The integer id is sent as its decimal string, so order 42 is requested as "42".
        networkApi.getPaymentStatus(orderId = orderId.toString()).baseResponseToDomainData()
    }

}

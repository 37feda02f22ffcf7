/*
 * Declares suspend calls for payment methods: those available at a location, the current ones, and
 * preparing or deleting one by id.
 */
package am.ggtaxi.main.ggdriver.domain.repository.payment

import am.ggtaxi.main.ggdriver.domain.model.ResultBase
import am.ggtaxi.main.ggdriver.domain.model.payment.CurrentPayment
import am.ggtaxi.main.ggdriver.domain.model.payment.PaymentMethodModel
import am.ggtaxi.main.ggdriver.domain.model.payment.PreparePaymentModel

interface PaymentRepository {

    suspend fun getAvailablePaymentMethods(
        lat: Double,
        lng: Double
    ): ResultBase<List<PaymentMethodModel>>

    suspend fun getPayment(): ResultBase<List<CurrentPayment>>

    suspend fun preparePayment(paymentId: Int): ResultBase<PreparePaymentModel>

    /**
     * Deletion returns a list of CurrentPayment, the same type that getPayment yields.
     */
    suspend fun deletePayment(paymentId: Int): ResultBase<List<CurrentPayment>>

}

/*
 * Declares the Retrofit endpoints for a driver's order lifecycle under the partners/orders path:
 * loading the current or demo order, marking it seen, accepting, arriving, processing, completing,
 * rating, cancelling with reasons, and online payment status. Every method is a suspend call that
 * returns a Retrofit Response wrapping ResponseBase, so callers can check both the HTTP status and
 * the body. The accept, arrive and process calls all send the same RequestOrderStateModel body.
 */
package am.ggtaxi.main.ggdriver.data.remote.api

import am.ggtaxi.main.ggdriver.data.remote.dto.ResponseBase
import am.ggtaxi.main.ggdriver.data.remote.dto.counter.request.RequestCompleteSimpleOrderModel
import am.ggtaxi.main.ggdriver.data.remote.dto.general.ResponseEmptyModel
import am.ggtaxi.main.ggdriver.data.remote.dto.invoice.request.RequestOnlinePaymentModel
import am.ggtaxi.main.ggdriver.data.remote.dto.invoice.request.RequestRateOrder
import am.ggtaxi.main.ggdriver.data.remote.dto.invoice.response.ResponseInvoiceOrder
import am.ggtaxi.main.ggdriver.data.remote.dto.invoice.response.ResponseOrderDetailsModel
import am.ggtaxi.main.ggdriver.data.remote.dto.invoice.response.ResponsePaymentStatusModel
import am.ggtaxi.main.ggdriver.data.remote.dto.main.request.RequestCancelReasonModel
import am.ggtaxi.main.ggdriver.data.remote.dto.main.request.RequestOrderShownModel
import am.ggtaxi.main.ggdriver.data.remote.dto.main.response.ResponseCancelReasonModel
import am.ggtaxi.main.ggdriver.data.remote.dto.order.request.RequestOrderStateModel
import am.ggtaxi.main.ggdriver.data.remote.dto.order.response.ResponseBaseOrderModel
import am.ggtaxi.main.ggdriver.data.remote.dto.order.response.simple.ResponseSimpleOrderModel
import am.ggtaxi.main.ggdriver.data.remote.dto.test.response.ResponseTestOrderModel
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

interface SimpleOrderApi {

    /**
     * The path is built from compile-time constants, as annotation arguments require, and resolves
     * to partners/orders/demo.
     */
    @GET("$PARTNERS$ORDERS/demo")
    suspend fun getTestOrderInfo(
    ): Response<ResponseBase<ResponseTestOrderModel>>

    @GET("$PARTNERS$ORDERS")
    suspend fun getOrderInfo(
    ): Response<ResponseBase<ResponseBaseOrderModel>>

    @PUT("$PARTNERS$ORDERS/accept")
    suspend fun acceptOrder(
        @Body acceptOrderJson: RequestOrderStateModel
    ): Response<ResponseBase<ResponseSimpleOrderModel>>

    @PUT("$PARTNERS$ORDERS/seen")
    suspend fun orderIsShown(
        @Body orderShownModel: RequestOrderShownModel
    ): Response<ResponseBase<ResponseEmptyModel>>

    @PUT("$PARTNERS$ORDERS/arrive")
    suspend fun onWaiting(
        @Body createChangeOrderJson: RequestOrderStateModel,
    ): Response<ResponseBase<ResponseSimpleOrderModel>>

    @PUT("$PARTNERS$ORDERS/process")
    suspend fun onProcessing(
        @Body createChangeOrderJson: RequestOrderStateModel
    ): Response<ResponseBase<ResponseSimpleOrderModel>>

    @PUT("$PARTNERS$ORDERS/complete")
    suspend fun onComplete(
        @Body completeOrderJson: RequestCompleteSimpleOrderModel,
    ): Response<ResponseBase<ResponseOrderDetailsModel>>

    /**
     * This path spells out /orders instead of using ORDERS, but it still resolves under the same
     * prefix, as partners/orders/rates.
     */
    @POST("$PARTNERS/orders/rates")
    suspend fun rateOrder(
        @Body rateOrder: RequestRateOrder,
    ): Response<ResponseBase<ResponseInvoiceOrder>>

    /**
     * The order id goes in the query string, so an orderId of 42 requests partners/orders?id=42
     * with DELETE.
     */
    @DELETE("$PARTNERS$ORDERS")
    suspend fun cancelOrder(
        @Query("id") orderId: Int
    ): Response<ResponseBase<ResponseEmptyModel>>

    /**
     * Both lang and type are sent as query parameters, and the reply is a list of reasons, not a
     * single one.
     */
    @GET("$PARTNERS$ORDERS/cancelReasons")
    suspend fun getCancelReason(
        @Query("lang") lang: String,
        @Query("type") type: String
    ): Response<ResponseBase<List<ResponseCancelReasonModel>>>

    @POST("$PARTNERS$ORDERS/cancelReasons")
    suspend fun submitCancelReason(
        @Body submitReason: RequestCancelReasonModel
    ): Response<ResponseBase<ResponseCancelReasonModel>>

    /**
     * This path is shared with getPaymentStatus; POST here sends a body, while the GET below
     * queries by id.
     */
    @POST("$PARTNERS$ORDERS/paymentStatus")
    suspend fun postOnlinePayment(
        @Body args: RequestOnlinePaymentModel
    ): Response<ResponseBase<ResponseInvoiceOrder>>

    /**
     * orderId is a String here, while cancelOrder takes an Int id.
     */
    @GET("$PARTNERS$ORDERS/paymentStatus")
    suspend fun getPaymentStatus(
        @Query("orderId") orderId: String
    ): Response<ResponseBase<ResponsePaymentStatusModel>>

    /**
     * PARTNERS has no leading slash, so Retrofit resolves every path relative to the base URL's
     * path, and ORDERS supplies the separating slash.
     */
    companion object {
        private const val PARTNERS = "partners"
        private const val ORDERS = "/orders"
    }
}

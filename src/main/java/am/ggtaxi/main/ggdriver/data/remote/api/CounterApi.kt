/*
 * Retrofit endpoints for an order's waiting state and its server-side fare, both under
 * partners/orders. Each suspend call returns the raw Response, so an HTTP error comes back as a
 * non-successful response, not as an exception.
 */
package am.ggtaxi.main.ggdriver.data.remote.api

import am.ggtaxi.main.ggdriver.data.remote.dto.counter.request.RequestServerCounterWaitModel
import am.ggtaxi.main.ggdriver.data.remote.dto.counter.response.ResponseServerCounterModel
import am.ggtaxi.main.ggdriver.data.remote.dto.general.ResponseEmptyModel
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Query

interface CounterApi {

    @PUT("$PARTNERS$ORDERS/wait")
    suspend fun changeWaitingStatus(
        @Body waitStatus: RequestServerCounterWaitModel?
    ): Response<ResponseEmptyModel>

    /**
     * orderId is a non-null Int, so it is always sent, as in partners/orders/fare?orderId=42.
     */
    @GET("$PARTNERS$ORDERS/fare")
    suspend fun getServerProcessingFare(
        @Query("orderId") orderId: Int
    ): Response<ResponseServerCounterModel>

    companion object {
        private const val PARTNERS = "partners"
        private const val ORDERS = "/orders"
    }
}

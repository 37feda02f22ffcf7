/*
 * Retrofit calls for shuttle orders under partners/shuttles. One call lists active shuttles, and
 * the others accept, arrive, process, verify a code for and complete one order. Accept, arrive and
 * process send the same RequestShuttleOrderById body and get a ResponseShuttleOrderModel inside
 * ResponseBase. Each call returns the raw Response, so an HTTP failure shows up as a
 * non-successful response.
 */
package am.ggtaxi.main.ggdriver.data.remote.api

import am.ggtaxi.main.ggdriver.data.remote.dto.ResponseBase
import am.ggtaxi.main.ggdriver.data.remote.dto.shuttle.ResponseShuttleModel
import am.ggtaxi.main.ggdriver.data.remote.dto.shuttle.order.request.RequestShuttleOrderById
import am.ggtaxi.main.ggdriver.data.remote.dto.shuttle.order.request.RequestShuttleOrderComplete
import am.ggtaxi.main.ggdriver.data.remote.dto.shuttle.order.request.RequestShuttleVerifyModel
import am.ggtaxi.main.ggdriver.data.remote.dto.shuttle.order.response.ResponseOrderCompleteModel
import am.ggtaxi.main.ggdriver.data.remote.dto.shuttle.order.response.ResponseShuttleOrderModel
import am.ggtaxi.main.ggdriver.data.remote.dto.shuttle.order.response.verify.ResponseVerifyModel
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT

interface ShuttleApi {

    @GET("$PARTNERS$SHUTTLES")
    suspend fun getActiveShuttlesList(): Response<ResponseBase<List<ResponseShuttleModel>>>

    /**
     * Accept is a POST, while arrive, process, verifyCode and complete are PUTs on sibling paths.
     */
    @POST("$PARTNERS$SHUTTLES/accept")
    suspend fun acceptShuttleOrder(
        @Body id: RequestShuttleOrderById?
    ): Response<ResponseBase<ResponseShuttleOrderModel>>

    @PUT("$PARTNERS$SHUTTLES/arrive")
    suspend fun onWaitingShuttle(
        @Body createChangeOrder: RequestShuttleOrderById?
    ): Response<ResponseBase<ResponseShuttleOrderModel>>

    @PUT("$PARTNERS$SHUTTLES/process")
    suspend fun onProcessingShuttle(
        @Body createChangeOrder: RequestShuttleOrderById?
    ): Response<ResponseBase<ResponseShuttleOrderModel>>

    /**
     * verifyCode has its own request model and returns a ResponseVerifyModel inside ResponseBase.
     */
    @PUT("$PARTNERS$SHUTTLES/verifyCode")
    suspend fun verifyCode(
        @Body verifyShuttleJson: RequestShuttleVerifyModel?
    ): Response<ResponseBase<ResponseVerifyModel>>

    /**
     * Unlike the other shuttle calls, this body is not wrapped in ResponseBase, so callers read
     * ResponseOrderCompleteModel directly from body().
     */
    @PUT("$PARTNERS$SHUTTLES/complete")
    suspend fun onCompleteShuttle(
        @Body completeOrderJson: RequestShuttleOrderComplete?
    ): Response<ResponseOrderCompleteModel>

    companion object {
        private const val PARTNERS = "partners"
        private const val SHUTTLES = "/shuttles"
    }
}

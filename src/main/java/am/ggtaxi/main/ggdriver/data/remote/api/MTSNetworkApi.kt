/*
 * Posts a JSON array to partners/mts/receive and expects an empty model back. A null array makes
 * Retrofit throw before sending, because a @Body value cannot be null.
 */
package am.ggtaxi.main.ggdriver.data.remote.api

import am.ggtaxi.main.ggdriver.data.remote.dto.general.ResponseEmptyModel
import kotlinx.serialization.json.JsonArray
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface MTSNetworkApi {

    @POST("$PARTNERS/mts/receive")
    suspend fun sendNetworkData(
        @Body data: JsonArray?
    ): Response<ResponseEmptyModel>


    companion object {
        private const val PARTNERS = "partners"
    }
}

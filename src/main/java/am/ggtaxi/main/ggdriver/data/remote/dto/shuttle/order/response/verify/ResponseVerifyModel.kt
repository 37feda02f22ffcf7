/*
 * Holds the shuttle order verification response and turns it into the domain VerifyModel. The
 * nested cash object converts itself through its own mapToDomainModel.
 */
package am.ggtaxi.main.ggdriver.data.remote.dto.shuttle.order.response.verify

import am.ggtaxi.main.ggdriver.data.remote.util.DomainMapper
import am.ggtaxi.main.ggdriver.domain.model.shuttle.order.VerifyModel
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ResponseVerifyModel(

    @SerialName("cash")
    private var cashModel: ResponseVerifyCashModel? = null,

    @SerializedName("seatsLeft")
    private var seatsLeft: Int? = null

) : DomainMapper<VerifyModel> {

    /**
     * A missing cash object stays null instead of getting a default, and seatsLeft passes through
     * unchanged.
     */
    override fun mapToDomainModel(): VerifyModel {
        return VerifyModel(
            cashModel = cashModel?.mapToDomainModel(),
            seatsLeft = seatsLeft
        )
    }
}

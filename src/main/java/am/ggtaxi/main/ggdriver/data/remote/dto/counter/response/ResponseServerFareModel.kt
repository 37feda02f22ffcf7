/*
 * Deserializes a fare with optional amount and currency and copies both, unchanged, into the
 * domain fare model.
 */
package am.ggtaxi.main.ggdriver.data.remote.dto.counter.response

import am.ggtaxi.main.ggdriver.data.remote.util.DomainMapper
import am.ggtaxi.main.ggdriver.domain.model.counter.ServerFareModel
import kotlinx.serialization.Serializable

@Serializable
data class ResponseServerFareModel(
    private val amount: Double? = null,
    private val currency: String? = null,
) : DomainMapper<ServerFareModel> {

    /**
     * Any field missing from the JSON stays null in the result; no default currency or zero amount
     * is put in its place.
     */
    override fun mapToDomainModel(): ServerFareModel {
        return ServerFareModel(
            amount = amount,
            currency = currency
        )
    }
}

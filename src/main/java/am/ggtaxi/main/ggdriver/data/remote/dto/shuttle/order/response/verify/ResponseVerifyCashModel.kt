/*
 * Decodes a serialized cash verification amount and currency and maps them one-to-one onto the
 * domain VerifyCashModel.
 */
package am.ggtaxi.main.ggdriver.data.remote.dto.shuttle.order.response.verify

import am.ggtaxi.main.ggdriver.data.remote.util.DomainMapper
import am.ggtaxi.main.ggdriver.domain.model.shuttle.order.VerifyCashModel
import kotlinx.serialization.Serializable

@Serializable
data class ResponseVerifyCashModel(
    private var amount: Double? = null,
    private var currency: String? = null
): DomainMapper<VerifyCashModel> {
    /**
     * Copies both values directly; either may be null when absent from the payload.
     */
    override fun mapToDomainModel(): VerifyCashModel {
        return VerifyCashModel(
            amount = amount,
            currency = currency
        )
    }
}

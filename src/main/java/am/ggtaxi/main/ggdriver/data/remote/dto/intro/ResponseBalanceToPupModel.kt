/*
 * Deserializes max, min, currency and method values from a response and maps them into a
 * BalanceToPupModel domain object.
 */
package am.ggtaxi.main.ggdriver.data.remote.dto.intro

import am.ggtaxi.main.ggdriver.data.remote.util.DomainMapper
import am.ggtaxi.main.ggdriver.domain.model.intro.BalanceToPupModel
import kotlinx.serialization.Serializable

@Serializable
data class ResponseBalanceToPupModel(
    private var max:Double? = null,
    private val min:Double? = null,
    private val currency:String? = null,
    private val method:Int=0
):DomainMapper<BalanceToPupModel>{
    override fun mapToDomainModel(): BalanceToPupModel {
        // Passed positionally in max, min, currency, method order; absent fields stay null, and
        // method defaults to 0.
        return BalanceToPupModel(max,min,currency,method
        )
    }
}

/*
 * Carries a mutable, nullable cash amount and currency code for kotlinx.serialization encoding.
 */
package am.ggtaxi.main.ggdriver.domain.model.shuttle.order

import kotlinx.serialization.Serializable

@Serializable
data class VerifyCashModel(
    var amount: Double? = null,
    var currency: String? = null
)

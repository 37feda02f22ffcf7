/*
 * Describes one balance top-up option; since every field has a default, kotlinx.serialization can
 * decode payloads that omit any of these keys.
 */
package am.ggtaxi.main.ggdriver.domain.model.balance.response.topup

import kotlinx.serialization.Serializable

@Serializable
data class TopUpMethod(
    var paymentMethodId: Int = 0,
    val methodTypeId: Int = 0,
    val methodName: String? = null,
    val infoLink: String? = null
)

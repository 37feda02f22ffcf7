/*
 * Holds a promo type and amount for both serialization libraries; the amount defaults to 0.0 and
 * the type to null.
 */
package am.ggtaxi.main.ggdriver.domain.model.order.promo

import java.io.Serializable
import kotlinx.serialization.Serializable as KSerializable

@KSerializable
data class PromoModel(
    val type: Int? = null,
    val amount: Double? = 0.0,
): Serializable

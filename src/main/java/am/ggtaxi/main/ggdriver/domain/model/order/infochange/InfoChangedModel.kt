/*
 * Carries three nullable flags, each defaulting to null, so kotlinx.serialization decodes input
 * with missing keys without error.
 */
package am.ggtaxi.main.ggdriver.domain.model.order.infochange

import kotlinx.serialization.Serializable

@Serializable
data class InfoChangedModel(
    val payment: Boolean? = null,
    val destination: Boolean? = null,
    val promo: Boolean? = null,
) : java.io.Serializable

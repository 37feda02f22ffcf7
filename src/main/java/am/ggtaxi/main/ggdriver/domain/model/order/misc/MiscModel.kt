/*
 * Holds an order's optional fare and pickup numbers, each null when absent, for kotlinx and Java
 * serialization.
 */
package am.ggtaxi.main.ggdriver.domain.model.order.misc

import kotlinx.serialization.Serializable

@Serializable
data class MiscModel(
    val fareEstimate: Float? = null,
    val minFare: Float? = null,
    val pickupDistance: Int? = null,
    val pickupTime: Int? = null
) : java.io.Serializable

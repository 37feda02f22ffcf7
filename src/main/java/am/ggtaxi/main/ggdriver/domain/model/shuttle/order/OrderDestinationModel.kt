/*
 * Optional address and coordinates that work with both kotlinx and Java serialization, and missing
 * fields decode as null.
 */
package am.ggtaxi.main.ggdriver.domain.model.shuttle.order

import kotlinx.serialization.Serializable

@Serializable
data class OrderDestinationModel(
    val address: String? = null,
    val lat: Double? = null,
    val lng: Double? = null
) : java.io.Serializable

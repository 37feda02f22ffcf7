/*
 * Holds optional surge text and price, serializable by both kotlinx and Java.
 */
package am.ggtaxi.main.ggdriver.domain.model.order.surge

import kotlinx.serialization.Serializable

@Serializable
data class SurgeModel (val text: String? = null, val price: Float? = null) : java.io.Serializable

/*
 * Holds an optional pickup distance and time, serializable by both kotlinx.serialization and Java
 * Serializable; both fields default to null.
 */
package am.ggtaxi.main.ggdriver.domain.model.order.pickup

import java.io.Serializable
import kotlinx.serialization.Serializable as KSerializable

@KSerializable
data class PickUpDetailsModel(val distance: Double? = null, val time: Int? = null): Serializable

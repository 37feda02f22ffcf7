/*
 * Holds three optional numeric values, each null when absent, so it can be serialized both by
 * kotlinx.serialization and by Java serialization.
 */
package am.ggtaxi.main.ggdriver.domain.model.order.general

import kotlinx.serialization.Serializable

@Serializable
data class TimeModel(
    val fare: Double? = null,
    val included: Double? = null,
    val iteration: Double? = null,
) : java.io.Serializable

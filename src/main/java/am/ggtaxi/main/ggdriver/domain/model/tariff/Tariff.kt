/*
 * Serializable tariff record in which only the active flag can be reassigned after construction.
 */
package am.ggtaxi.main.ggdriver.domain.model.tariff

import kotlinx.serialization.Serializable

@Serializable
data class Tariff(
    var active: Boolean,
    val activeChangeable: Boolean,
    val name: String,
    val tariffId: Int,
)

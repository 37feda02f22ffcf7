/*
 * Serializable optional url and date strings, each null when omitted from input.
 */
package am.ggtaxi.main.ggdriver.domain.model.home

import kotlinx.serialization.Serializable

@Serializable
data class StatsModel(
    val url: String? = null,
    val date: String? = null
)

/*
 * Serializable holder of three optional Long values, each null when missing from input.
 */
package am.ggtaxi.main.ggdriver.domain.model.intro

import kotlinx.serialization.Serializable

@Serializable
data class ServerTtlModel(
    val ttl: Long? = null,
    val updateInterval: Long? = null,
    val refreshInterval: Long? = null,
)

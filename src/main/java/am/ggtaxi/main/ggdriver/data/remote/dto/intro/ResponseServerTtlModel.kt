/*
 * Decodes three optional Long timing values from a server response and copies them, in the same
 * order, into a ServerTtlModel.
 */
package am.ggtaxi.main.ggdriver.data.remote.dto.intro

import am.ggtaxi.main.ggdriver.data.remote.util.DomainMapper
import am.ggtaxi.main.ggdriver.domain.model.intro.ServerTtlModel
import kotlinx.serialization.Serializable

@Serializable
data class ResponseServerTtlModel(
    private val ttl: Long? = null,
    private val updateInterval: Long? = null,
    private val refreshInterval: Long? = null,
) : DomainMapper<ServerTtlModel> {
    /**
     * Fields missing from the JSON decode as null, and those nulls reach the domain model
     * unchanged.
     */
    override fun mapToDomainModel(): ServerTtlModel = ServerTtlModel(ttl, updateInterval, refreshInterval)
}

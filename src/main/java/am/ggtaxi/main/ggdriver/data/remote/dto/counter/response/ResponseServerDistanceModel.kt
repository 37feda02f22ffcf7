/*
 * Deserializes a distance reading stored under the JSON key "value" and copies it unchanged into
 * the domain distance model.
 */
package am.ggtaxi.main.ggdriver.data.remote.dto.counter.response

import am.ggtaxi.main.ggdriver.data.remote.util.DomainMapper
import am.ggtaxi.main.ggdriver.domain.model.counter.ServerDistanceModel
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ResponseServerDistanceModel(
    @SerialName("value")
    private val distance: Double? = null,
) : DomainMapper<ServerDistanceModel> {

    /**
     * If the "value" key is missing, distance stays null, and that null is passed through rather
     * than replaced with zero.
     */
    override fun mapToDomainModel(): ServerDistanceModel {
        return ServerDistanceModel(
            distance = distance
        )
    }
}

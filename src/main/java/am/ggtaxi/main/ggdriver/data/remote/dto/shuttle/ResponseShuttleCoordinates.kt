/*
 * Deserializes a shuttle route's two points from the JSON keys "end" and "start", then maps each
 * nested point through its own mapper.
 */
package am.ggtaxi.main.ggdriver.data.remote.dto.shuttle

import am.ggtaxi.main.ggdriver.data.remote.util.DomainMapper
import am.ggtaxi.main.ggdriver.domain.model.shuttle.ShuttleCoordinates
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ResponseShuttleCoordinates(
    @SerialName("end") private val endCordinate: ResponseShuttleCoordinate? = null,
    @SerialName("start") private val startCoordinate: ResponseShuttleCoordinate? = null
) : DomainMapper<ShuttleCoordinates> {
    override fun mapToDomainModel(): ShuttleCoordinates {
        // Arguments are passed by position, end before start; an absent point stays null rather
        // than being mapped.
        return ShuttleCoordinates(
            endCordinate?.mapToDomainModel(),
            startCoordinate?.mapToDomainModel()
        )
    }
}

/*
 * Deserializes one feature entry and maps it into a domain Feature; name has no default, so a
 * payload without it fails to decode.
 */
package am.ggtaxi.main.ggdriver.data.remote.dto.intro

import am.ggtaxi.main.ggdriver.data.remote.util.DomainMapper
import am.ggtaxi.main.ggdriver.domain.model.intro.Feature
import kotlinx.serialization.Serializable

@Serializable
data class ResponseFeature(
    val name:String
): DomainMapper<Feature> {
    override fun mapToDomainModel(): Feature {
        return Feature(
            name = name
        )
    }
}

/*
 * Decodes a shuttle destination's name in several languages from JSON keyed by language code, then
 * converts it to the domain ShuttleDestination through DomainMapper.
 */
package am.ggtaxi.main.ggdriver.data.remote.dto.shuttle

import am.ggtaxi.main.ggdriver.data.remote.util.DomainMapper
import am.ggtaxi.main.ggdriver.domain.model.shuttle.ShuttleDestination
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so a missing language key decodes without error.
 */
@Serializable
data class ResponseShuttleDestinationModel(
    @SerialName("en")
    private val languageEn: String? = null,
    @SerialName("hy")
    private val languageHy: String? = null,
    @SerialName("ka")
    private val languageKa: String? = null,
    @SerialName("ru")
    private val languageRy: String? = null,
): DomainMapper<ShuttleDestination> {

    /**
     * Copies each field unchanged, so nulls pass through; languageRy carries the "ru" value.
     */
    override fun mapToDomainModel(): ShuttleDestination {
        return ShuttleDestination(
            languageEn = this.languageEn,
            languageHy = this.languageHy,
            languageKa = this.languageKa,
            languageRy = this.languageRy,
        )
    }
}

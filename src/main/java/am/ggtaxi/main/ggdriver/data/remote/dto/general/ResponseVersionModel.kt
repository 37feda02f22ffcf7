/*
 * Holds the latest and min version strings from a backend reply and turns them into a domain
 * VersionModel.
 */
package am.ggtaxi.main.ggdriver.data.remote.dto.general

import am.ggtaxi.main.ggdriver.data.remote.util.DomainMapper
import am.ggtaxi.main.ggdriver.domain.model.general.VersionModel
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ResponseVersionModel(
    @SerialName("latest")
    val latestVersion: String? = null,
    @SerialName("min")
    val requiredVersion: String? = null
) : DomainMapper<VersionModel> {

    /**
     * Values pass through as they are, so an absent key stays null in the domain model.
     */
    override fun mapToDomainModel(): VersionModel {
        return VersionModel(
            latestVersion = latestVersion,
            requiredVersion = requiredVersion
        )
    }
}

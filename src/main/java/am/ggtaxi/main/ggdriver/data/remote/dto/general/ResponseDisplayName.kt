/*
 * Deserializes a name keyed en, hy, ka and ru into the domain DisplayName.
 */
package am.ggtaxi.main.ggdriver.data.remote.dto.general

import am.ggtaxi.main.ggdriver.data.remote.util.DomainMapper
import am.ggtaxi.main.ggdriver.domain.model.tariff.DisplayName
import kotlinx.serialization.Serializable

/**
 * Only en is required; missing hy, ka or ru become empty strings.
 */
@Serializable
data class ResponseDisplayName(
    val en: String,
    val hy: String? = "",
    val ka: String? = "",
    val ru: String? = "",
) : DomainMapper<DisplayName> {
    override fun mapToDomainModel(): DisplayName {
        return DisplayName(en, hy, ka, ru)
    }
}

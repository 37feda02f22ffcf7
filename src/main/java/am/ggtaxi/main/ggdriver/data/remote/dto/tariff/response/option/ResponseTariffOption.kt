/*
 * Holds one tariff option decoded from JSON, where the keys active and activeChangeable fill
 * isActive and isChangeable, and converts it to the domain TariffOption, mapping the display name
 * through its own mapper.
 */
package am.ggtaxi.main.ggdriver.data.remote.dto.tariff.response.option

import am.ggtaxi.main.ggdriver.data.remote.dto.general.ResponseDisplayName
import am.ggtaxi.main.ggdriver.data.remote.util.DomainMapper
import am.ggtaxi.main.ggdriver.domain.model.tariff.option.TariffOption
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ResponseTariffOption(
    val optionId: Int,
    val name: ResponseDisplayName? = null,
    @SerialName("active")
    var isActive: Boolean,
    @SerialName("activeChangeable")
    val isChangeable: Boolean?
): DomainMapper<TariffOption> {
    override fun mapToDomainModel(): TariffOption {
        // A missing or null activeChangeable becomes false here, while a missing name stays null
        // in the domain model.
        return TariffOption(
            optionId = optionId,
            name = name?.mapToDomainModel(),
            isActive = isActive,
            isChangeable = isChangeable ?: false
        )
    }
}

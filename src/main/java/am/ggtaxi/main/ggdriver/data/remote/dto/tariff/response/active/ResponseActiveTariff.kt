/*
 * Reads an active-tariff payload through kotlinx.serialization and turns it into the domain
 * ActiveTariff, letting each nested response object map itself.
 */
package am.ggtaxi.main.ggdriver.data.remote.dto.tariff.response.active

import am.ggtaxi.main.ggdriver.data.remote.dto.general.ResponseDisplayName
import am.ggtaxi.main.ggdriver.data.remote.dto.tariff.response.ResponseTariff
import am.ggtaxi.main.ggdriver.data.remote.util.DomainMapper
import am.ggtaxi.main.ggdriver.domain.model.tariff.active.ActiveTariff
import kotlinx.serialization.Serializable

@Serializable
data class ResponseActiveTariff(
    val displayName: ResponseDisplayName?,
    val tariffs: List<ResponseTariff>
) : DomainMapper<ActiveTariff> {
    override fun mapToDomainModel(): ActiveTariff {
        // A missing displayName stays null rather than failing, and tariffs map one by one in list
        // order, so an empty list yields an empty list.
        return ActiveTariff(
            displayName = displayName?.mapToDomainModel(),
            tariffs = tariffs.map { it.mapToDomainModel() }
        )
    }
}

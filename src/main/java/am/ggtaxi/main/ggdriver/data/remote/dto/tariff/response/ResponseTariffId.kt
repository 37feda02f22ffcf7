/*
 * Holds a tariff id decoded by kotlinx.serialization and wraps it in a TariffId domain object when
 * mapped.
 */
package am.ggtaxi.main.ggdriver.data.remote.dto.tariff.response

import am.ggtaxi.main.ggdriver.data.remote.util.DomainMapper
import am.ggtaxi.main.ggdriver.domain.model.tariff.active.TariffId
import kotlinx.serialization.Serializable

@Serializable
data class ResponseTariffId(
    val tariffId: Int?,
): DomainMapper<TariffId> {

    override fun mapToDomainModel(): TariffId {
        // A null id is passed through to TariffId as it is.
        return TariffId(tariffId)
    }
}

/*
 * Holds one tariff as decoded by kotlinx.serialization from a network response, and copies its
 * four fields unchanged into a Tariff domain object when mapped.
 */
package am.ggtaxi.main.ggdriver.data.remote.dto.tariff.response

import am.ggtaxi.main.ggdriver.data.remote.util.DomainMapper
import am.ggtaxi.main.ggdriver.domain.model.tariff.Tariff
import kotlinx.serialization.Serializable

@Serializable
data class ResponseTariff(
    val active: Boolean,
    val activeChangeable: Boolean,
    val name: String,
    val tariffId: Int,
): DomainMapper<Tariff> {

    override fun mapToDomainModel(): Tariff {
        return Tariff (
            active = active,
            activeChangeable = activeChangeable,
            name = name,
            tariffId = tariffId
        )
    }
}

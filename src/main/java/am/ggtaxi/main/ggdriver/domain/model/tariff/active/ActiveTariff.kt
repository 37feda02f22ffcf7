/*
 * Serializable holder pairing a nullable DisplayName with a list of Tariff entries.
 */
package am.ggtaxi.main.ggdriver.domain.model.tariff.active

import am.ggtaxi.main.ggdriver.domain.model.tariff.DisplayName
import am.ggtaxi.main.ggdriver.domain.model.tariff.Tariff
import kotlinx.serialization.Serializable

@Serializable
data class ActiveTariff(
    val displayName: DisplayName?,
    val tariffs: List<Tariff>
)

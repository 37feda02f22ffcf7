/*
 * Serializable wrapper around a single tariff id, which may be null.
 */
package am.ggtaxi.main.ggdriver.domain.model.tariff.active

import kotlinx.serialization.Serializable

@Serializable
data class TariffId(val tariffId: Int?)

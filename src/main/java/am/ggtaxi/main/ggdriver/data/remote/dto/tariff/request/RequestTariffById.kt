/*
 * Serializable request body holding only a required tariff id.
 */
package am.ggtaxi.main.ggdriver.data.remote.dto.tariff.request

import kotlinx.serialization.Serializable

@Serializable
data class RequestTariffById(
    val tariffId: Int
)

/*
 * Serializable request body with a required option id and a boolean switcher flag.
 */
package am.ggtaxi.main.ggdriver.data.remote.dto.tariff.request

import kotlinx.serialization.Serializable

@Serializable
data class RequestOptionById(
    val optionId: Int,
    val switcher: Boolean
)

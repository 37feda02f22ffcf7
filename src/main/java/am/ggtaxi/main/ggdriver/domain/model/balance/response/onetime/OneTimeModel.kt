/*
 * Kotlinx-serializable response holding a redirect URL, which may be null.
 */
package am.ggtaxi.main.ggdriver.domain.model.balance.response.onetime

import kotlinx.serialization.Serializable

@Serializable
data class OneTimeModel(
	val redirectUrl: String?,
)

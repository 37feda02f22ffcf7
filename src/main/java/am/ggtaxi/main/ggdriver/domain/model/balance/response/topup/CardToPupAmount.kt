/*
 * Serializable response holding a mutable error flag and an optional message; absent fields take
 * their defaults.
 */
package am.ggtaxi.main.ggdriver.domain.model.balance.response.topup

import kotlinx.serialization.Serializable

@Serializable
data class CardToPupAmount(
    var error: Boolean = false,
    val errorMsg: String? = null
)

/*
 * Serializable response holding an error flag, an optional message and a pending flag; absent
 * fields take their defaults.
 */
package am.ggtaxi.main.ggdriver.domain.model.balance.response.topup

import kotlinx.serialization.Serializable

@Serializable
data class CardToPup(
    var error: Boolean = false,
    val errorMsg: String? = null,
    val isPending: Boolean = false
)

/*
 * Carries lock state with seconds, a flag and a message; every field defaults to null, so a key
 * missing from input decodes to null instead of failing.
 */
package am.ggtaxi.main.ggdriver.domain.model.home

import am.ggtaxi.main.ggdriver.domain.model.tariff.DisplayName
import kotlinx.serialization.Serializable

@Serializable
data class LockedPartnerModel(
    val seconds: Int? = null,
    val isLocked: Boolean? = null,
    val msg: DisplayName? = null
)

/*
 * Serializable tariff option: an id, an optional display name, whether it is active, and whether
 * it is changeable.
 */
package am.ggtaxi.main.ggdriver.domain.model.tariff.option

import am.ggtaxi.main.ggdriver.domain.model.tariff.DisplayName
import kotlinx.serialization.Serializable

/**
 * Only isActive is a var, so it can be changed in place after construction.
 */
@Serializable
data class TariffOption(
    val optionId: Int,
    val name: DisplayName? = null,
    var isActive: Boolean,
    val isChangeable: Boolean
)

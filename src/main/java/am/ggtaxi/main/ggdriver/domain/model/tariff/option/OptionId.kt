/*
 * Serializable holder for one option id, which may be null.
 */
package am.ggtaxi.main.ggdriver.domain.model.tariff.option

import kotlinx.serialization.Serializable

@Serializable
data class OptionId(
    val optionId:Int?
)

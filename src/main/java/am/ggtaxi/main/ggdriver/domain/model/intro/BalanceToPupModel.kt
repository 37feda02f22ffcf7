/*
 * Serializable value holder in which every field has a default, so decoded input may leave out any
 * of them.
 */
package am.ggtaxi.main.ggdriver.domain.model.intro

import kotlinx.serialization.Serializable

@Serializable
data class BalanceToPupModel(
    var max: Double? = null,
    val min: Double? = null,
    val currency: String? = null,
    val method: Int = 0
)

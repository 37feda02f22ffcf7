/*
 * Serializable partner data as nullable strings defaulting to null; only currentBalance can be
 * reassigned after construction.
 */
package am.ggtaxi.main.ggdriver.domain.model.home

import kotlinx.serialization.Serializable

@Serializable
data class PartnerInfo(
    var currentBalance: String? = null,
    val partnerRating: String? = null,
    val types: String? = null,
    val stats: String? = null,
    val payments: String? = null,
    val shuttle: String? = null
)

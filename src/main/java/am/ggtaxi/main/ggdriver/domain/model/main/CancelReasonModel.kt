/*
 * Holds a serializable cancel reason whose id and text may each be null, since both default to
 * null.
 */
package am.ggtaxi.main.ggdriver.domain.model.main

import kotlinx.serialization.Serializable

@Serializable
data class CancelReasonModel(
    var id: Int? = null,
    var reason: String? = null
)

/*
 * Serializable result that holds an error flag and, when present, message and address text.
 */
package am.ggtaxi.main.ggdriver.domain.model.geocode

import kotlinx.serialization.Serializable

@Serializable
data class Address(
    val error: Boolean,
    val message: String?,
    val address: String?
)

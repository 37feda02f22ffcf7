/*
 * Holds one favorite address record, with every field nullable and defaulting to null.
 */
package am.ggtaxi.main.ggdriver.domain.model.partneraddress

import kotlinx.serialization.Serializable

/**
 * Because every property has a default, kotlinx serialization decodes missing keys as null.
 */
@Serializable
data class AddressFavorite(
    val favId: Int? = null,
    val name: String? = null,
    val favLng: Double? = null,
    val favLat: Double? = null,
    val favAddress: String? = null,
    val favComment: String? = null,
    val favType: Int? = null,
)

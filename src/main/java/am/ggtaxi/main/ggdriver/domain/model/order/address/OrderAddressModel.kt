/*
 * Holds one order address, serializable through both kotlinx and Java, and builds a comma-joined
 * display line from its non-null fields.
 */
package am.ggtaxi.main.ggdriver.domain.model.order.address

import am.ggtaxi.main.ggdriver.domain.model.shuttle.Location
import kotlinx.serialization.Serializable

@Serializable
data class OrderAddressModel(
    val location: Location? = null,
    val address: String? = null,
    val apartment: String? = null,
    val entrance: String? = null,
    val floor: String? = null,
    val mobile: String? = null,
    val note: String? = null,
    val type: String? = null
) : java.io.Serializable {
    fun getDisplayName(): String {
        var result = ""
        mobile?.let { result += "$mobile, " }
        address?.let {
            // Addresses under 20 characters are kept whole; longer ones are cut to their first 20,
            // so a 25-character address contributes 20 characters plus ", ".
            result += it.takeIf { it.length < 20 }
                ?.run { "$this, " }
                ?: it.substring(0, 20)
                    .run { "$this, " }
        }
        apartment?.let { result += "$it, " }
        entrance?.let { result += "$it, " }
        floor?.let { result += "$it, " }
        // The note gets no trailing separator, so without a note the result ends in ", ".
        note?.let { result += it }
        return result
    }

}

package am.ggtaxi.main.ggdriver.domain.model.invoice

import am.ggtaxi.main.ggdriver.R
import android.content.Context
import kotlinx.serialization.Serializable

@Serializable
data class InvoiceModel(
    var id: Int? = null,
    var unit: Int? = null,
    var order: Int? = null,
    var price: Double? = null,
    var metric: Double? = null,
    var discount: Boolean? = null,
    var displayName: String? = null
): java.io.Serializable {

    /**
     * Maps the unit code to a localized label; a null or unrecognized code gives an empty string.
     */
    fun getUnitType(context: Context): String {
        return when (unit) {
            1 -> context.getString(R.string.km)
            2 -> context.getString(R.string.m)
            3 -> context.getString(R.string.inv_sec)
            4 -> context.getString(R.string.inv_min)
            // The percent sign is used as is, not read from resources.
            5 -> "%"
            6 -> context.getString(R.string.mile)
            else -> ""
        }
    }
}

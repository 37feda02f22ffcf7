/*
 * Holds one invoice line as a record that both kotlinx.serialization and Java serialization
 * accept, and turns its numeric unit code into a display label using Android string resources.
 */
package am.ggtaxi.main.ggdriver.domain.model.invoice

import am.ggtaxi.main.ggdriver.R
import am.ggtaxi.main.ggdriver.annotation.KM_UNIT_TYPE
import am.ggtaxi.main.ggdriver.annotation.MILE_UNIT_TYPE
import am.ggtaxi.main.ggdriver.annotation.MIN_UNIT_TYPE
import am.ggtaxi.main.ggdriver.annotation.M_UNIT_TYPE
import am.ggtaxi.main.ggdriver.annotation.PERCENT_UNIT_TYPE
import am.ggtaxi.main.ggdriver.annotation.SEC_UNIT_TYPE
import android.content.Context
import kotlinx.serialization.Serializable

/**
 * Every property is nullable and defaults to null, so a record can be built from partial data.
 */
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

    fun getUnitType(context: Context): String {
        // A null unit or any unlisted code falls through to the empty string.
        return when (unit) {
            KM_UNIT_TYPE -> context.getString(R.string.km)
            M_UNIT_TYPE -> context.getString(R.string.m)
            SEC_UNIT_TYPE -> context.getString(R.string.inv_sec)
            MIN_UNIT_TYPE -> context.getString(R.string.inv_min)
            // The percent sign is returned as a literal and is never looked up in resources.
            PERCENT_UNIT_TYPE -> "%"
            MILE_UNIT_TYPE -> context.getString(R.string.mile)
            else -> ""
        }
    }
}

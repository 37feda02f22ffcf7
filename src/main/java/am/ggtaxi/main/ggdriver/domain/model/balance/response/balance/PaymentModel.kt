/*
 * Serializable payment record; every field is nullable and defaults to null.
 */
package am.ggtaxi.main.ggdriver.domain.model.balance.response.balance

import am.ggtaxi.main.ggdriver.helper.DateTimeHelper
import kotlinx.serialization.Serializable

@Serializable
data class PaymentModel(
    var amount: Double? = null,
    var createdDate: String? = null,
    var source: String? = null
) {
    /**
     * Returns null without parsing when createdDate is missing; otherwise reformats it as
     * day/month/year with hours and minutes.
     */
    fun getDate(): String? {
        if (this.createdDate == null)
            return null

        val date = DateTimeHelper.parseJSONDateToDate(this.createdDate!!)
        return DateTimeHelper.parseDateToString(date, "dd/MM/yyyy HH:mm")
    }
}

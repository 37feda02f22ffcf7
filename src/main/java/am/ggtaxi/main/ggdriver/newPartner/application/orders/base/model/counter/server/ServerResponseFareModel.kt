/*
 * Gson maps the fare's amount and currency keys onto these nullable fields.
 */
package am.ggtaxi.main.ggdriver.newPartner.application.orders.base.model.counter.server

import com.google.gson.annotations.SerializedName

class ServerResponseFareModel {

    @SerializedName("amount")
    val amount: Double? = null
    @SerializedName("currency")
    val currency: String? = null
}

/*
 * Gson maps the JSON keys frozen, ttl and message onto these fields, and a field stays null when
 * its key is absent.
 */
package am.ggtaxi.main.ggdriver.newPartner.model.base

import am.ggtaxi.main.ggdriver.domain.model.tariff.DisplayName
import com.google.gson.annotations.SerializedName

class LockedPartnerModel {

    @SerializedName("frozen")
    var isLocked: Boolean? = null

    @SerializedName("ttl")
    var seconds: Int? = null

    @SerializedName("message")
    var msg: DisplayName? = null
}

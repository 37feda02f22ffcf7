/*
 * Gson fills the distance value and its unit from the value and measurementUnit keys, and the unit
 * picks the localized label shown with the number.
 */
package am.ggtaxi.main.ggdriver.newPartner.application.orders.base.model.counter.server

import am.ggtaxi.main.ggdriver.R

import android.content.res.Resources

import com.google.gson.annotations.SerializedName

class ServerResponseDistanceModel {

    @SerializedName("value")
    val distance: Double? = null
    @SerializedName("measurementUnit")
    val measurementUnit: String? = null

    /**
     * A null unit counts as km, so only the exact string imperial gives the lowercased mile
     * resource; anything else, e.g. metric or null, gives the uppercased km resource.
     */
    fun getDistanceType(resources: Resources): String {
        return if ((measurementUnit ?: "km") == "imperial") resources.getString(R.string.mile).lowercase() else resources.getString(R.string.km).uppercase()
    }
}

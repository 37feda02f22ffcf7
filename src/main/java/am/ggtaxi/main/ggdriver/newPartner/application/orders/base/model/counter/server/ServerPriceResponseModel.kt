/*
 * Gson maps the price response here: the distance and fare keys fill nested models, waitTime and
 * time stay integers, and any missing key leaves its property null.
 */
package am.ggtaxi.main.ggdriver.newPartner.application.orders.base.model.counter.server

import com.google.gson.annotations.SerializedName

class ServerPriceResponseModel {

    @SerializedName("distance")
    var distanceData: ServerResponseDistanceModel? = null
    @SerializedName("fare")
    var fareData: ServerResponseFareModel? = null
    @SerializedName("waitTime")
    var waitTime: Int? = null
    @SerializedName("time")
    var time: Int? = null
}

/*
 * Answers whether an order price may be calculated, returning false for server process or shuttle
 * mode and true otherwise.
 */
package am.ggtaxi.main.ggdriver.domain.model.shuttle.order

import kotlinx.serialization.Serializable

@Serializable
data class OrderTariffCounterModel(
    val mode: String? = null,
    var process: String? = null
) : java.io.Serializable {

    fun canCalculateOrderPrice(): Boolean {
        // A null process is stored as local, so this check changes the model.
        if (process == null) {
            process = PROCESS_LOCAL
        }
        if (process == PROCESS_SERVER) return false

        return when (mode) {
            MODE_SIMPLE, MODE_DEFAULT, MODE_DELIVERY -> true
            MODE_SHUTTLE -> false
            else -> true
        }
    }

}

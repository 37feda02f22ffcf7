/*
 * Holds a tariff's counter mode and process, and decides whether the order price can be calculated
 * here: never for the server process or shuttle mode.
 */
package am.ggtaxi.main.ggdriver.domain.model.order.tariff.detail

import kotlinx.serialization.Serializable

@Serializable
data class CounterModel(
    @CounterModeType val mode: String? = null,
    @CounterProcessType
    var process: String? = null
) : java.io.Serializable {
    fun canCalculateOrderPrice(): Boolean {
        // A null process is written back as local, so this check changes the model as it runs.
        if (process == null) process = PROCESS_LOCAL
        if (process == PROCESS_SERVER) return false
        mode?.let {
            return when (mode) {
                MODE_SHUTTLE -> false
                else -> true
            }
        }
        return true
    }
}

package am.ggtaxi.main.ggdriver.model

/**
 * Stored as Gson JSON under the order price preference key, so the field names are the JSON keys.
 */
data class OrderPriceModel(
    var distance: Double,
    var waitTime: Int,
    var orderId: Int
)

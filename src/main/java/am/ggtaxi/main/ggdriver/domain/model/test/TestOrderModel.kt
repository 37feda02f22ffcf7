/*
 * Holds optional per-country test orders, serializable with kotlinx.serialization, and picks one
 * by country code, converting it into a BaseOrderModel for the requested order type.
 */
package am.ggtaxi.main.ggdriver.domain.model.test

import am.ggtaxi.main.ggdriver.domain.model.order.BaseOrderModel
import kotlinx.serialization.Serializable

@Serializable
data class TestOrderModel(
    val testOrderModelAM: BaseTestOrderModel? = null,
    val testOrderModelRU: BaseTestOrderModel? = null,
    val testOrderModelGE: BaseTestOrderModel? = null
) {
  fun getBaseTestOrder(countryCode: Int, orderType: Int): BaseOrderModel? {
    // An unmatched country code, or a null model for the matched country, yields null.
    return when (countryCode) {
      AM -> testOrderModelAM?.convertToBaseOrderModel(orderType)
      RU -> testOrderModelRU?.convertToBaseOrderModel(orderType)
      GE -> testOrderModelGE?.convertToBaseOrderModel(orderType)
      else -> null
    }
  }

}

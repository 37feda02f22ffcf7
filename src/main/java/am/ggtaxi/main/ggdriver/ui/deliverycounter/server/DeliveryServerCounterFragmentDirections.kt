/*
 * Builds navigation actions from the delivery server counter screen to three destinations: a stop
 * address info dialog, a phone call dialog and an order invoice screen. Callers use the companion
 * factory functions, which return each private data class typed only as NavDirections. The
 * navigation component then reads actionId to choose the route and arguments to fill the
 * destination's Bundle, which is rebuilt on every read.
 */
package am.ggtaxi.main.ggdriver.ui.deliverycounter.server

import am.ggtaxi.main.ggdriver.R
import am.ggtaxi.main.ggdriver.domain.model.invoice.OrderDetailsModel
import am.ggtaxi.main.ggdriver.domain.model.local.PhoneNumberListModel
import am.ggtaxi.main.ggdriver.domain.model.order.address.OrderAddressModel

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import java.io.Serializable

/**
 * The private constructor means the class is never instantiated, so it serves only as a namespace
 * for the companion factories.
 */
class DeliveryServerCounterFragmentDirections private constructor() {
  private data class ActionDeliveryServerCounterFragmentToStopAddressInfoDialog(
    val orderAddress: OrderAddressModel? = null,
    val stopName: String = ""
  ) : NavDirections {
    /**
     * This id selects the action that the navigation component runs when given these directions.
     */
    override val actionId: Int = R.id.action_deliveryServerCounterFragment_to_stopAddressInfoDialog

    /**
     * The compiler cannot prove these casts, so the warning is silenced, and the isAssignableFrom
     * checks below decide which cast runs.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle get() {
      val result = Bundle()
      // The Parcelable or Serializable choice is made on the model class, not the value, so a null
      // orderAddress is still stored under its key. If the class is neither, the key is omitted.
      if (Parcelable::class.java.isAssignableFrom(OrderAddressModel::class.java)) {
        result.putParcelable("orderAddress", this.orderAddress as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(OrderAddressModel::class.java)) {
        result.putSerializable("orderAddress", this.orderAddress as Serializable?)
      }
      // stopName is always written, so the destination sees an empty string when none was given.
      result.putString("stopName", this.stopName)
      return result
    }
  }

  private data class ActionDeliveryServerCounterFragmentToPhoneCallDialog(
    val phoneNumberList: PhoneNumberListModel? = null
  ) : NavDirections {
    override val actionId: Int = R.id.action_deliveryServerCounterFragment_to_phoneCallDialog

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle get() {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(PhoneNumberListModel::class.java)) {
        result.putParcelable("phoneNumberList", this.phoneNumberList as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(PhoneNumberListModel::class.java)) {
        result.putSerializable("phoneNumberList", this.phoneNumberList as Serializable?)
      }
      return result
    }
  }

  private data class ActionDeliveryServerCounterFragmentToOrderInvoiceFragment(
    val orderInvoiceData: OrderDetailsModel? = null
  ) : NavDirections {
    override val actionId: Int = R.id.action_deliveryServerCounterFragment_to_orderInvoiceFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle get() {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(OrderDetailsModel::class.java)) {
        result.putParcelable("orderInvoiceData", this.orderInvoiceData as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(OrderDetailsModel::class.java)) {
        result.putSerializable("orderInvoiceData", this.orderInvoiceData as Serializable?)
      }
      return result
    }
  }

  companion object {
    /**
     * Every parameter has a default, so each action can be created with no arguments.
     */
    fun actionDeliveryServerCounterFragmentToStopAddressInfoDialog(orderAddress: OrderAddressModel?
        = null, stopName: String = ""): NavDirections =
        ActionDeliveryServerCounterFragmentToStopAddressInfoDialog(orderAddress, stopName)

    fun actionDeliveryServerCounterFragmentToPhoneCallDialog(phoneNumberList: PhoneNumberListModel?
        = null): NavDirections = ActionDeliveryServerCounterFragmentToPhoneCallDialog(phoneNumberList)

    fun actionDeliveryServerCounterFragmentToOrderInvoiceFragment(orderInvoiceData: OrderDetailsModel?
        = null): NavDirections = ActionDeliveryServerCounterFragmentToOrderInvoiceFragment(orderInvoiceData)
  }
}

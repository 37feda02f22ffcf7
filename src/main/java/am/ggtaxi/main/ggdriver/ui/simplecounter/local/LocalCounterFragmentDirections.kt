/*
 * Builds the three navigation actions that leave the local counter screen: to a stop address info
 * dialog, to a phone call dialog and to an order invoice screen. Each companion factory wraps its
 * arguments in a private data class that implements NavDirections, so callers see only the
 * interface. Each arguments getter assembles a new Bundle on every read. It stores each model as
 * Parcelable when its class implements that, else as Serializable, else not at all.
 */
package am.ggtaxi.main.ggdriver.ui.simplecounter.local

import am.ggtaxi.main.ggdriver.R
import am.ggtaxi.main.ggdriver.domain.model.invoice.OrderDetailsModel
import am.ggtaxi.main.ggdriver.domain.model.local.PhoneNumberListModel
import am.ggtaxi.main.ggdriver.domain.model.order.address.OrderAddressModel

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import java.io.Serializable

public class LocalCounterFragmentDirections private constructor() {
  private data class ActionLocalCounterFragmentToStopAddressInfoDialog(
    public val orderAddress: OrderAddressModel? = null,
    public val stopName: String = ""
  ) : NavDirections {
    public override val actionId: Int = R.id.action_localCounterFragment_to_stopAddressInfoDialog

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override val arguments: Bundle
      get() {
        // A new Bundle is built per access, so changes to a returned Bundle do not carry into
        // later reads.
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(OrderAddressModel::class.java)) {
          result.putParcelable("orderAddress", this.orderAddress as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(OrderAddressModel::class.java)) {
          result.putSerializable("orderAddress", this.orderAddress as Serializable?)
        }
        // stopName is written unconditionally, so the empty-string default reaches the destination
        // when the caller passes none, unlike the model, which is skipped if its class is neither
        // Parcelable nor Serializable.
        result.putString("stopName", this.stopName)
        return result
      }
  }

  private data class ActionLocalCounterFragmentToPhoneCallDialog(
    public val phoneNumberList: PhoneNumberListModel? = null
  ) : NavDirections {
    public override val actionId: Int = R.id.action_localCounterFragment_to_phoneCallDialog

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(PhoneNumberListModel::class.java)) {
          // A null list is still put under its key when the class qualifies, so the receiver finds
          // the key holding null rather than missing.
          result.putParcelable("phoneNumberList", this.phoneNumberList as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(PhoneNumberListModel::class.java)) {
          result.putSerializable("phoneNumberList", this.phoneNumberList as Serializable?)
        }
        return result
      }
  }

  private data class ActionLocalCounterFragmentToOrderInvoiceFragment(
    public val orderInvoiceData: OrderDetailsModel? = null
  ) : NavDirections {
    public override val actionId: Int = R.id.action_localCounterFragment_to_orderInvoiceFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(OrderDetailsModel::class.java)) {
          // Same type order as the other actions: a class that is both Parcelable and Serializable
          // is always stored as Parcelable.
          result.putParcelable("orderInvoiceData", this.orderInvoiceData as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(OrderDetailsModel::class.java)) {
          result.putSerializable("orderInvoiceData", this.orderInvoiceData as Serializable?)
        }
        return result
      }
  }

  public companion object {
    /**
     * Both parameters have defaults, so calling with none gives a null address and an empty stop
     * name. Data class equality makes two actions with equal arguments compare equal.
     */
    public fun actionLocalCounterFragmentToStopAddressInfoDialog(
      orderAddress: OrderAddressModel? = null,
      stopName: String = ""
    ): NavDirections = ActionLocalCounterFragmentToStopAddressInfoDialog(orderAddress, stopName)

    public fun actionLocalCounterFragmentToPhoneCallDialog(phoneNumberList: PhoneNumberListModel? =
        null): NavDirections = ActionLocalCounterFragmentToPhoneCallDialog(phoneNumberList)

    public fun actionLocalCounterFragmentToOrderInvoiceFragment(orderInvoiceData:
        OrderDetailsModel? = null): NavDirections =
        ActionLocalCounterFragmentToOrderInvoiceFragment(orderInvoiceData)
  }
}

/*
 * Builds navigation actions from the local delivery counter screen to three destinations: a stop
 * address info dialog, a phone call dialog and an order invoice fragment. A caller gets a
 * NavDirections from one of the companion functions and passes it to the navigation controller,
 * which reads actionId to choose the destination and arguments for its inputs. Each private data
 * class only holds its argument values and packs them into a new Bundle each time arguments is
 * read.
 */
package am.ggtaxi.main.ggdriver.ui.deliverycounter.local

import am.ggtaxi.main.ggdriver.R
import am.ggtaxi.main.ggdriver.domain.model.invoice.OrderDetailsModel
import am.ggtaxi.main.ggdriver.domain.model.local.PhoneNumberListModel
import am.ggtaxi.main.ggdriver.domain.model.order.address.OrderAddressModel

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import java.io.Serializable

/**
 * The private constructor keeps this class from being created, so it is reached only through its
 * companion.
 */
class DeliveryLocalCounterFragmentDirections private constructor() {
  private data class ActionDeliveryLocalCounterFragmentToStopAddressInfoDialog(
    public val orderAddress: OrderAddressModel? = null,
    public val stopName: String = ""
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_deliveryLocalCounterFragment_to_stopAddressInfoDialog

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The storage form is chosen from the model's declared class, not from the value.
        // Parcelable wins if the class implements it, Serializable is the fallback, and if the
        // class implements neither, no orderAddress key is written. A null orderAddress is still
        // stored under the key as null.
        if (Parcelable::class.java.isAssignableFrom(OrderAddressModel::class.java)) {
          result.putParcelable("orderAddress", this.orderAddress as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(OrderAddressModel::class.java)) {
          result.putSerializable("orderAddress", this.orderAddress as Serializable?)
        }
        // stopName is written on every read, so the destination always finds this key, even when
        // the default is used.
        result.putString("stopName", this.stopName)
        return result
      }
  }

  private data class ActionDeliveryLocalCounterFragmentToPhoneCallDialog(
    public val phoneNumberList: PhoneNumberListModel? = null
  ) : NavDirections {
    public override val actionId: Int = R.id.action_deliveryLocalCounterFragment_to_phoneCallDialog

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The same Parcelable-then-Serializable choice applies here. phoneNumberList is the only
        // key this Bundle can hold.
        if (Parcelable::class.java.isAssignableFrom(PhoneNumberListModel::class.java)) {
          result.putParcelable("phoneNumberList", this.phoneNumberList as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(PhoneNumberListModel::class.java)) {
          result.putSerializable("phoneNumberList", this.phoneNumberList as Serializable?)
        }
        return result
      }
  }

  private data class ActionDeliveryLocalCounterFragmentToOrderInvoiceFragment(
    public val orderInvoiceData: OrderDetailsModel? = null
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_deliveryLocalCounterFragment_to_orderInvoiceFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // As above, the invoice data key is skipped entirely if OrderDetailsModel implements
        // neither interface.
        if (Parcelable::class.java.isAssignableFrom(OrderDetailsModel::class.java)) {
          result.putParcelable("orderInvoiceData", this.orderInvoiceData as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(OrderDetailsModel::class.java)) {
          result.putSerializable("orderInvoiceData", this.orderInvoiceData as Serializable?)
        }
        return result
      }
  }

  public companion object {
    /**
     * Every parameter has a default, so a call with no arguments gives an action with a null
     * address and the default stop name.
     */
    public fun actionDeliveryLocalCounterFragmentToStopAddressInfoDialog(
      orderAddress: OrderAddressModel? = null,
      stopName: String = ""
    ): NavDirections = ActionDeliveryLocalCounterFragmentToStopAddressInfoDialog(orderAddress,
        stopName)

    public fun actionDeliveryLocalCounterFragmentToPhoneCallDialog(
      phoneNumberList: PhoneNumberListModel? = null
    ): NavDirections = ActionDeliveryLocalCounterFragmentToPhoneCallDialog(phoneNumberList)

    /**
     * The factories return the NavDirections interface and keep the private classes hidden.
     * Because they are data classes, two actions with equal arguments compare equal.
     */
    public fun actionDeliveryLocalCounterFragmentToOrderInvoiceFragment(
      orderInvoiceData: OrderDetailsModel? = null
    ): NavDirections = ActionDeliveryLocalCounterFragmentToOrderInvoiceFragment(orderInvoiceData)
  }
}

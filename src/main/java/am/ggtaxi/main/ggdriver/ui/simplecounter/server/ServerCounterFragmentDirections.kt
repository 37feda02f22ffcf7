/*
 * Builds the navigation requests that lead from the server counter screen to a stop address
 * dialog, a phone call dialog or an order invoice screen. Callers use only the companion factory
 * functions, which wrap their arguments in private data classes and return them as plain
 * NavDirections. Each data class pairs a fixed action id with a Bundle that is rebuilt on every
 * read of arguments. A model value goes into the Bundle as a Parcelable or a Serializable,
 * depending on which interface its class implements.
 */
package am.ggtaxi.main.ggdriver.ui.simplecounter.server

import am.ggtaxi.main.ggdriver.R
import am.ggtaxi.main.ggdriver.domain.model.invoice.OrderDetailsModel
import am.ggtaxi.main.ggdriver.domain.model.local.PhoneNumberListModel
import am.ggtaxi.main.ggdriver.domain.model.order.address.OrderAddressModel

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import java.io.Serializable

/**
 * The private constructor means the class is never instantiated; its companion is the only entry
 * point.
 */
class ServerCounterFragmentDirections private constructor() {
  /**
   * Being a data class gives value equality, so two directions built with the same address and
   * stop name compare equal.
   */
  private data class ActionServerCounterFragmentToStopAddressInfoDialog(
    val orderAddress: OrderAddressModel? = null,
    val stopName: String = ""
  ) : NavDirections {
    override val actionId: Int = R.id.action_serverCounterFragment_to_stopAddressInfoDialog

    override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        // The check is made on the model class, not the value, so a null orderAddress is still
        // written under its key. Parcelable is tested first and wins if the class implements both
        // interfaces. If it implements neither, the key is left out.
        if (Parcelable::class.java.isAssignableFrom(OrderAddressModel::class.java)) {
          result.putParcelable("orderAddress", this.orderAddress as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(OrderAddressModel::class.java)) {
          result.putSerializable("orderAddress", this.orderAddress as Serializable?)
        }
        // stopName is always written; it defaults to an empty string rather than null.
        result.putString("stopName", this.stopName)
        return result
      }
  }

  private data class ActionServerCounterFragmentToPhoneCallDialog(
    val phoneNumberList: PhoneNumberListModel? = null
  ) : NavDirections {
    override val actionId: Int = R.id.action_serverCounterFragment_to_phoneCallDialog

    override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        // Same class-based choice as for orderAddress; with neither interface, the Bundle comes
        // back empty.
        if (Parcelable::class.java.isAssignableFrom(PhoneNumberListModel::class.java)) {
          result.putParcelable("phoneNumberList", this.phoneNumberList as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(PhoneNumberListModel::class.java)) {
          result.putSerializable("phoneNumberList", this.phoneNumberList as Serializable?)
        }
        return result
      }
  }

  private data class ActionServerCounterFragmentToOrderInvoiceFragment(
    val orderInvoiceData: OrderDetailsModel? = null
  ) : NavDirections {
    override val actionId: Int = R.id.action_serverCounterFragment_to_orderInvoiceFragment

    override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(OrderDetailsModel::class.java)) {
          result.putParcelable("orderInvoiceData", this.orderInvoiceData as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(OrderDetailsModel::class.java)) {
          result.putSerializable("orderInvoiceData", this.orderInvoiceData as Serializable?)
        }
        return result
      }
  }

  /**
   * All defaults allow a call with no arguments, which puts nulls or an empty stopName into the
   * Bundle.
   */
  companion object {
    fun actionServerCounterFragmentToStopAddressInfoDialog(orderAddress: OrderAddressModel? =
        null, stopName: String = ""): NavDirections =
        ActionServerCounterFragmentToStopAddressInfoDialog(orderAddress, stopName)

    fun actionServerCounterFragmentToPhoneCallDialog(phoneNumberList: PhoneNumberListModel? = null):
        NavDirections = ActionServerCounterFragmentToPhoneCallDialog(phoneNumberList)

    fun actionServerCounterFragmentToOrderInvoiceFragment(orderInvoiceData: OrderDetailsModel? =
        null): NavDirections = ActionServerCounterFragmentToOrderInvoiceFragment(orderInvoiceData)
  }
}

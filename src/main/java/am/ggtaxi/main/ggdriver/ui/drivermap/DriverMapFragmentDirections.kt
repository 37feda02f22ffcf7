/*
 * Builds the navigation directions used to leave the driver map screen. The constructor and both
 * data classes are private, so callers get instances only through the companion object's factory
 * functions, typed as NavDirections. The four counter destinations take no arguments and use
 * ActionOnlyNavDirections. The phone-call and stop-address dialogs keep their values as fields and
 * copy them into a new Bundle each time arguments is read.
 */
package am.ggtaxi.main.ggdriver.ui.drivermap

import am.ggtaxi.main.ggdriver.R
import am.ggtaxi.main.ggdriver.domain.model.local.PhoneNumberListModel
import am.ggtaxi.main.ggdriver.domain.model.order.address.OrderAddressModel

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import java.io.Serializable

class DriverMapFragmentDirections private constructor() {
  /**
   * As a data class, two instances with equal phoneNumberList values compare equal.
   */
  private data class ActionDriverMapFragmentToPhoneCallDialog(
    val phoneNumberList: PhoneNumberListModel? = null
  ) : NavDirections {
    override val actionId: Int = R.id.action_driverMapFragment_to_phoneCallDialog

    /**
     * The cast warning is suppressed because the type check just below decides at run time whether
     * the cast is taken.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The Bundle method is chosen by whether PhoneNumberListModel implements Parcelable,
        // falling back to Serializable. If it implements neither, the key is never written, so the
        // dialog finds no "phoneNumberList" entry. A null value is still stored under the key when
        // a branch applies.
        if (Parcelable::class.java.isAssignableFrom(PhoneNumberListModel::class.java)) {
          result.putParcelable("phoneNumberList", this.phoneNumberList as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(PhoneNumberListModel::class.java)) {
          result.putSerializable("phoneNumberList", this.phoneNumberList as Serializable?)
        }
        return result
      }
  }

  private data class ActionDriverMapFragmentToStopAddressInfoDialog(
    val orderAddress: OrderAddressModel? = null,
    val stopName: String = ""
  ) : NavDirections {
    override val actionId: Int = R.id.action_driverMapFragment_to_stopAddressInfoDialog

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
      get() {
        val result = Bundle()
        // This follows the same Parcelable-then-Serializable choice as the phone dialog. The
        // orderAddress key is written only if OrderAddressModel implements one of the two.
        if (Parcelable::class.java.isAssignableFrom(OrderAddressModel::class.java)) {
          result.putParcelable("orderAddress", this.orderAddress as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(OrderAddressModel::class.java)) {
          result.putSerializable("orderAddress", this.orderAddress as Serializable?)
        }
        // stopName is written unconditionally, unlike orderAddress.
        result.putString("stopName", this.stopName)
        return result
      }
  }

  companion object {
    /**
     * Each of these four functions returns a new object whose destination is fixed by its resource
     * id.
     */
    fun actionDriverMapFragmentToLocalCounterFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_driverMapFragment_to_localCounterFragment)

    fun actionDriverMapFragmentToServerCounterFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_driverMapFragment_to_serverCounterFragment)

    fun actionDriverMapFragmentToDeliveryServerCounterFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_driverMapFragment_to_deliveryServerCounterFragment)

    fun actionDriverMapFragmentToDeliveryLocalCounterFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_driverMapFragment_to_deliveryLocalCounterFragment)

    fun actionDriverMapFragmentToPhoneCallDialog(
      phoneNumberList: PhoneNumberListModel? = null
    ): NavDirections =
        ActionDriverMapFragmentToPhoneCallDialog(phoneNumberList)

    /**
     * Both parameters have defaults. Calling with no arguments yields a null orderAddress and the
     * default stopName.
     */
    fun actionDriverMapFragmentToStopAddressInfoDialog(
      orderAddress: OrderAddressModel? = null,
      stopName: String = ""
    ): NavDirections = ActionDriverMapFragmentToStopAddressInfoDialog(orderAddress, stopName)
  }
}

/*
 * Carries the optional order details for the invoice screen and converts them to and from a Bundle
 * or a SavedStateHandle under the single key "orderInvoiceData". The write methods choose a
 * Parcelable or Serializable put by checking at runtime which interface OrderDetailsModel
 * implements. The read methods check the same condition and throw UnsupportedOperationException if
 * neither holds. A missing key reads back as null, which matches the constructor default.
 */
package am.ggtaxi.main.ggdriver.ui.orderinvoice

import am.ggtaxi.main.ggdriver.domain.model.invoice.OrderDetailsModel
import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable

data class OrderInvoiceFragmentArgs(
  val orderInvoiceData: OrderDetailsModel? = null
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is tested first, so a model implementing both interfaces is stored as a
    // Parcelable; if it implements neither, nothing is stored and reading yields null.
    if (Parcelable::class.java.isAssignableFrom(OrderDetailsModel::class.java)) {
      result.putParcelable("orderInvoiceData", this.orderInvoiceData as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(OrderDetailsModel::class.java)) {
      result.putSerializable("orderInvoiceData", this.orderInvoiceData as Serializable?)
    }
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(OrderDetailsModel::class.java)) {
      result.set("orderInvoiceData", this.orderInvoiceData as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(OrderDetailsModel::class.java)) {
      result.set("orderInvoiceData", this.orderInvoiceData as Serializable?)
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): OrderInvoiceFragmentArgs {
      // The class loader is set before reading so that the model class can be resolved when the
      // bundle's contents are unparcelled.
      bundle.classLoader = OrderInvoiceFragmentArgs::class.java.classLoader
      val __orderInvoiceData : OrderDetailsModel?
      if (bundle.containsKey("orderInvoiceData")) {
        if (Parcelable::class.java.isAssignableFrom(OrderDetailsModel::class.java) ||
            Serializable::class.java.isAssignableFrom(OrderDetailsModel::class.java)) {
          // The interface check only confirms that the model is storable; the stored value is cast
          // straight back, and a stored null stays null.
          __orderInvoiceData = bundle.get("orderInvoiceData") as OrderDetailsModel?
        } else {
          throw UnsupportedOperationException(OrderDetailsModel::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        // An absent key gives the same null as the constructor default, so a round trip of empty
        // arguments stays empty.
        __orderInvoiceData = null
      }
      return OrderInvoiceFragmentArgs(__orderInvoiceData)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): OrderInvoiceFragmentArgs {
      val __orderInvoiceData : OrderDetailsModel?
      if (savedStateHandle.contains("orderInvoiceData")) {
        if (Parcelable::class.java.isAssignableFrom(OrderDetailsModel::class.java) ||
            Serializable::class.java.isAssignableFrom(OrderDetailsModel::class.java)) {
          __orderInvoiceData = savedStateHandle.get<OrderDetailsModel?>("orderInvoiceData")
        } else {
          throw UnsupportedOperationException(OrderDetailsModel::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __orderInvoiceData = null
      }
      return OrderInvoiceFragmentArgs(__orderInvoiceData)
    }
  }
}

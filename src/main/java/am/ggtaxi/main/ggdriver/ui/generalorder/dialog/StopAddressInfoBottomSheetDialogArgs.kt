/*
 * Holds the two arguments of the stop-address bottom sheet, an optional order address and a stop
 * name, and converts them to and from a Bundle or a SavedStateHandle under the keys "orderAddress"
 * and "stopName". The writing methods and the companion readers must use the same keys, since each
 * reader finds only what its matching writer stored. Whether the address is stored as a Parcelable
 * or a Serializable is decided at run time by checking the supertypes of OrderAddressModel. A
 * missing key falls back to the constructor default, which is null for the address and an empty
 * string for the name.
 */
package am.ggtaxi.main.ggdriver.ui.generalorder.dialog

import am.ggtaxi.main.ggdriver.domain.model.order.address.OrderAddressModel

import android.os.Bundle
import android.os.Parcelable

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

import java.io.Serializable

/**
 * Both fields have defaults, so calling the constructor with no arguments gives a null address and
 * an empty stop name.
 */
data class StopAddressInfoBottomSheetDialogArgs(
    val orderAddress: OrderAddressModel? = null,
    val stopName: String = ""
) : NavArgs {
    /**
     * The suppression quiets the warning on the casts below; only the branch that matches the
     * model's real supertype runs, so the cast taken fits at run time.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked first, so a model implementing both interfaces is stored as a
        // Parcelable; if it implements neither, no "orderAddress" entry is written and reading
        // back yields null.
        if (Parcelable::class.java.isAssignableFrom(OrderAddressModel::class.java)) {
            result.putParcelable("orderAddress", this.orderAddress as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(OrderAddressModel::class.java)) {
            result.putSerializable("orderAddress", this.orderAddress as Serializable?)
        }
        // The stop name is written even when empty, so fromBundle finds the key and takes its
        // non-null path.
        result.putString("stopName", this.stopName)
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(OrderAddressModel::class.java)) {
            result.set("orderAddress", this.orderAddress as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(OrderAddressModel::class.java)) {
            result.set("orderAddress", this.orderAddress as Serializable?)
        }
        result.set("stopName", this.stopName)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): StopAddressInfoBottomSheetDialogArgs {
            // Setting the class loader lets the bundle unparcel the app's own model classes;
            // without it, reading a custom Parcelable can fail to find its class.
            bundle.classLoader = StopAddressInfoBottomSheetDialogArgs::class.java.classLoader
            val __orderAddress : OrderAddressModel?
            if (bundle.containsKey("orderAddress")) {
                if (Parcelable::class.java.isAssignableFrom(OrderAddressModel::class.java) ||
                        Serializable::class.java.isAssignableFrom(OrderAddressModel::class.java)) {
                    // A present key that holds null gives a null address, which the nullable field
                    // accepts.
                    __orderAddress = bundle.get("orderAddress") as OrderAddressModel?
                } else {
                    throw UnsupportedOperationException(OrderAddressModel::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __orderAddress = null
            }
            val __stopName : String?
            if (bundle.containsKey("stopName")) {
                __stopName = bundle.getString("stopName")
                // Unlike the address, a present stopName key that holds null is rejected with
                // IllegalArgumentException; only an absent key gets the empty default.
                if (__stopName == null) {
                    throw IllegalArgumentException("Argument \"stopName\" is marked as non-null but was passed a null value.")
                }
            } else {
                __stopName = ""
            }
            return StopAddressInfoBottomSheetDialogArgs(__orderAddress, __stopName)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                StopAddressInfoBottomSheetDialogArgs {
            val __orderAddress : OrderAddressModel?
            if (savedStateHandle.contains("orderAddress")) {
                if (Parcelable::class.java.isAssignableFrom(OrderAddressModel::class.java) ||
                        Serializable::class.java.isAssignableFrom(OrderAddressModel::class.java)) {
                    // The typed get relies on the entry holding an OrderAddressModel; a value of
                    // another type would fail with ClassCastException at this assignment.
                    __orderAddress = savedStateHandle["orderAddress"]
                } else {
                    throw UnsupportedOperationException(OrderAddressModel::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __orderAddress = null
            }
            val __stopName : String?
            if (savedStateHandle.contains("stopName")) {
                __stopName = savedStateHandle["stopName"]
                // Same rule as fromBundle: a present but null stop name fails, while an absent one
                // becomes an empty string.
                if (__stopName == null) {
                    throw IllegalArgumentException("Argument \"stopName\" is marked as non-null but was passed a null value")
                }
            } else {
                __stopName = ""
            }
            return StopAddressInfoBottomSheetDialogArgs(__orderAddress, __stopName)
        }
    }
}

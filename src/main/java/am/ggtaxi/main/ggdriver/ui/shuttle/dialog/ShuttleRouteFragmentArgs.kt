/*
 * Converts the optional routeList navigation argument between a typed object and a Bundle or
 * SavedStateHandle, always under the key "routeList". Writing stores the value as Parcelable if
 * the model class implements it, otherwise as Serializable, and stores nothing if it is neither.
 * Reading gives null when the key is absent and throws UnsupportedOperationException when the key
 * is present but the class is neither. The key must stay identical in all four methods, or values
 * written by one side read back as null.
 */
package am.ggtaxi.main.ggdriver.ui.shuttle.dialog

import am.ggtaxi.main.ggdriver.domain.model.shuttle.ShuttleRouteListModel

import android.os.Bundle
import android.os.Parcelable

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class ShuttleRouteFragmentArgs(
    val routeList: ShuttleRouteListModel? = null
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable wins when the class implements both; a null routeList is still stored under
        // the key.
        if (Parcelable::class.java.isAssignableFrom(ShuttleRouteListModel::class.java)) {
            result.putParcelable("routeList", this.routeList as Parcelable?)
        } else if (java.io.Serializable::class.java.isAssignableFrom(ShuttleRouteListModel::class.java)) {
            result.putSerializable("routeList", this.routeList as java.io.Serializable?)
        }
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(ShuttleRouteListModel::class.java)) {
            result["routeList"] = this.routeList as Parcelable?
        } else if (java.io.Serializable::class.java.isAssignableFrom(ShuttleRouteListModel::class.java)) {
            result["routeList"] = this.routeList as java.io.Serializable?
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ShuttleRouteFragmentArgs {
            // Sets the class loader so the model class can be found when the stored value is
            // unparceled.
            bundle.classLoader = ShuttleRouteFragmentArgs::class.java.classLoader
            val __routeList : ShuttleRouteListModel?
            if (bundle.containsKey("routeList")) {
                if (Parcelable::class.java.isAssignableFrom(ShuttleRouteListModel::class.java) ||
                    java.io.Serializable::class.java.isAssignableFrom(ShuttleRouteListModel::class.java)) {
                    // The stored value is cast back to the model type; a stored null yields null.
                    __routeList = bundle.get("routeList") as ShuttleRouteListModel?
                } else {
                    throw UnsupportedOperationException(ShuttleRouteListModel::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __routeList = null
            }
            return ShuttleRouteFragmentArgs(__routeList)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ShuttleRouteFragmentArgs {
            val __routeList : ShuttleRouteListModel?
            if (savedStateHandle.contains("routeList")) {
                if (Parcelable::class.java.isAssignableFrom(ShuttleRouteListModel::class.java) ||
                    java.io.Serializable::class.java.isAssignableFrom(ShuttleRouteListModel::class.java)) {
                    // The typed get on the handle gives the stored value, or null if null was
                    // stored.
                    __routeList = savedStateHandle["routeList"]
                } else {
                    throw UnsupportedOperationException(ShuttleRouteListModel::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __routeList = null
            }
            return ShuttleRouteFragmentArgs(__routeList)
        }
    }
}

/*
 * Carries an optional ShuttleOrderModel between navigation destinations under the one key
 * "shuttleOrderModel", packing it into a Bundle or a SavedStateHandle and rebuilding it from
 * either. Writers check the model class at runtime: Parcelable first, then Serializable, and if it
 * is neither, nothing is stored. Readers treat a missing key as a null model, and throw
 * UnsupportedOperationException when the key is present but the class is neither type.
 */
package am.ggtaxi.main.ggdriver.ui.shuttleorder

import am.ggtaxi.main.ggdriver.domain.model.shuttle.order.ShuttleOrderModel

import android.os.Bundle
import android.os.Parcelable

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

import java.io.Serializable

import kotlin.jvm.JvmStatic

data class ShuttleOrderFragmentArgs(
  val shuttleOrderModel: ShuttleOrderModel? = null
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  public fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable wins when the model implements both interfaces. The nullable cast lets a null
    // model be written as a null entry, so the key still exists for fromBundle.
    if (Parcelable::class.java.isAssignableFrom(ShuttleOrderModel::class.java)) {
      result.putParcelable("shuttleOrderModel", this.shuttleOrderModel as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(ShuttleOrderModel::class.java)) {
      result.putSerializable("shuttleOrderModel", this.shuttleOrderModel as Serializable?)
    }
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(ShuttleOrderModel::class.java)) {
      result.set("shuttleOrderModel", this.shuttleOrderModel as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(ShuttleOrderModel::class.java)) {
      result.set("shuttleOrderModel", this.shuttleOrderModel as Serializable?)
    }
    return result
  }

  @Suppress("DEPRECATION")
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): ShuttleOrderFragmentArgs {
      // Sets the class loader before any read, so the Bundle resolves the model class with this
      // class's loader when it unpacks the entry.
      bundle.classLoader = ShuttleOrderFragmentArgs::class.java.classLoader
      val __shuttleOrderModel : ShuttleOrderModel?
      if (bundle.containsKey("shuttleOrderModel")) {
        if (Parcelable::class.java.isAssignableFrom(ShuttleOrderModel::class.java) ||
            Serializable::class.java.isAssignableFrom(ShuttleOrderModel::class.java)) {
          // One untyped get covers both storage kinds, which is why the companion suppresses
          // DEPRECATION. A stored null comes back as null rather than throwing.
          __shuttleOrderModel = bundle.get("shuttleOrderModel") as ShuttleOrderModel?
        } else {
          throw UnsupportedOperationException(ShuttleOrderModel::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        // An absent key yields the default null, matching the constructor default.
        __shuttleOrderModel = null
      }
      return ShuttleOrderFragmentArgs(__shuttleOrderModel)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ShuttleOrderFragmentArgs {
      val __shuttleOrderModel : ShuttleOrderModel?
      if (savedStateHandle.contains("shuttleOrderModel")) {
        if (Parcelable::class.java.isAssignableFrom(ShuttleOrderModel::class.java) ||
            Serializable::class.java.isAssignableFrom(ShuttleOrderModel::class.java)) {
          // Reads under the same key that toSavedStateHandle writes, so the two methods round-trip
          // a model.
          __shuttleOrderModel = savedStateHandle["shuttleOrderModel"]
        } else {
          throw UnsupportedOperationException(ShuttleOrderModel::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __shuttleOrderModel = null
      }
      return ShuttleOrderFragmentArgs(__shuttleOrderModel)
    }
  }
}

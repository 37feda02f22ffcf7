/*
 * Carries the optional phone number list for PhoneCallBottomSheetDialog under the key
 * phoneNumberList and converts it to and from a Bundle or SavedStateHandle. The writers store it
 * as Parcelable when PhoneNumberListModel implements that interface, and otherwise as
 * Serializable. The readers return null when the key is absent and throw
 * UnsupportedOperationException when the model type implements neither. The dialog's navArgs
 * delegate reads it back through fromBundle.
 */
package am.ggtaxi.main.ggdriver.ui.phonecall

import am.ggtaxi.main.ggdriver.domain.model.local.PhoneNumberListModel
import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable

data class PhoneCallBottomSheetDialogArgs(
  val phoneNumberList: PhoneNumberListModel? = null
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is checked first, so a type implementing both is stored as Parcelable; if it
    // implements neither, the bundle stays empty and fromBundle gives null.
    if (Parcelable::class.java.isAssignableFrom(PhoneNumberListModel::class.java)) {
      result.putParcelable("phoneNumberList", this.phoneNumberList as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(PhoneNumberListModel::class.java)) {
      result.putSerializable("phoneNumberList", this.phoneNumberList as Serializable?)
    }
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(PhoneNumberListModel::class.java)) {
      result.set("phoneNumberList", this.phoneNumberList as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(PhoneNumberListModel::class.java)) {
      result.set("phoneNumberList", this.phoneNumberList as Serializable?)
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): PhoneCallBottomSheetDialogArgs {
      // Sets the app's class loader so a Parcelable model can be unmarshalled from the bundle.
      bundle.classLoader = PhoneCallBottomSheetDialogArgs::class.java.classLoader
      val __phoneNumberList : PhoneNumberListModel?
      if (bundle.containsKey("phoneNumberList")) {
        if (Parcelable::class.java.isAssignableFrom(PhoneNumberListModel::class.java) ||
            Serializable::class.java.isAssignableFrom(PhoneNumberListModel::class.java)) {
          __phoneNumberList = bundle.get("phoneNumberList") as PhoneNumberListModel?
        } else {
          throw UnsupportedOperationException(PhoneNumberListModel::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __phoneNumberList = null
      }
      return PhoneCallBottomSheetDialogArgs(__phoneNumberList)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        PhoneCallBottomSheetDialogArgs {
      val __phoneNumberList : PhoneNumberListModel?
      if (savedStateHandle.contains("phoneNumberList")) {
        if (Parcelable::class.java.isAssignableFrom(PhoneNumberListModel::class.java) ||
            Serializable::class.java.isAssignableFrom(PhoneNumberListModel::class.java)) {
          __phoneNumberList = savedStateHandle.get<PhoneNumberListModel?>("phoneNumberList")
        } else {
          throw UnsupportedOperationException(PhoneNumberListModel::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __phoneNumberList = null
      }
      return PhoneCallBottomSheetDialogArgs(__phoneNumberList)
    }
  }
}

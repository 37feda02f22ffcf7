/*
 * Holds the one required countryName argument for the country list bottom sheet and converts it to
 * and from a Bundle or a SavedStateHandle. Both directions use the key "countryName". The
 * to-methods write the field, and the companion's from-methods read it back. A round trip such as
 * toBundle followed by fromBundle gives an equal instance, because the data class compares only
 * countryName.
 */
package am.ggtaxi.main.ggdriver.ui.loginui.country

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class CountryListBottomSheetArgs(
  val countryName: String
) : NavArgs {
  @Suppress("DEPRECATION")
  @SuppressLint("RestrictedApi")
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("countryName", this.countryName)
    return result
  }

  @SuppressLint("RestrictedApi")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result["countryName"] = this.countryName
    return result
  }

  companion object {
    @JvmStatic
    @Suppress("DEPRECATION")
    fun fromBundle(bundle: Bundle): CountryListBottomSheetArgs {
      // Sets this class's loader on the bundle before anything is read, so that unparcelling
      // inside the bundle resolves classes with the app's loader.
      bundle.setClassLoader(CountryListBottomSheetArgs::class.java.classLoader)
      val __countryName : String?
      if (bundle.containsKey("countryName")) {
        __countryName = bundle.getString("countryName")
        if (__countryName == null) {
          throw IllegalArgumentException("Argument \"countryName\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"countryName\" is missing and does not have an android:defaultValue")
      }
      return CountryListBottomSheetArgs(__countryName)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CountryListBottomSheetArgs {
      // Applies the same presence and non-null checks as fromBundle, but reads from the handle
      // instead.
      val __countryName : String?
      if (savedStateHandle.contains("countryName")) {
        __countryName = savedStateHandle["countryName"]
        if (__countryName == null) {
          throw IllegalArgumentException("Argument \"countryName\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"countryName\" is missing and does not have an android:defaultValue")
      }
      return CountryListBottomSheetArgs(__countryName)
    }
  }
}

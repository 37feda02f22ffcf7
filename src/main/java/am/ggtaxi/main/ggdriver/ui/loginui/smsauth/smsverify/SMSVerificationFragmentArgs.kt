/*
 * Holds the verification screen's two navigation arguments and converts them to and from a Bundle
 * or a SavedStateHandle under the keys "phoneNumber" and "hash". When reading, both keys must be
 * present or IllegalArgumentException is thrown. phoneNumber must also be non-null, while hash may
 * be null.
 */
package am.ggtaxi.main.ggdriver.ui.loginui.smsauth.smsverify

import android.os.Bundle

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class SMSVerificationFragmentArgs(
  val phoneNumber: String,
  val hash: String?
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("phoneNumber", this.phoneNumber)
    result.putString("hash", this.hash)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("phoneNumber", this.phoneNumber)
    result.set("hash", this.hash)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SMSVerificationFragmentArgs {
      // The bundle's class loader is set before any value is read from it.
      bundle.setClassLoader(SMSVerificationFragmentArgs::class.java.classLoader)
      val __phoneNumber : String?
      if (bundle.containsKey("phoneNumber")) {
        __phoneNumber = bundle.getString("phoneNumber")
        if (__phoneNumber == null) {
          throw IllegalArgumentException("Argument \"phoneNumber\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"phoneNumber\" is missing and does not have an android:defaultValue")
      }
      val __hash : String?
      if (bundle.containsKey("hash")) {
        __hash = bundle.getString("hash")
      } else {
        throw IllegalArgumentException("Required argument \"hash\" is missing and does not have an android:defaultValue")
      }
      return SMSVerificationFragmentArgs(__phoneNumber, __hash)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SMSVerificationFragmentArgs {
      val __phoneNumber : String?
      if (savedStateHandle.contains("phoneNumber")) {
        __phoneNumber = savedStateHandle["phoneNumber"]
        if (__phoneNumber == null) {
          throw IllegalArgumentException("Argument \"phoneNumber\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"phoneNumber\" is missing and does not have an android:defaultValue")
      }
      val __hash : String?
      if (savedStateHandle.contains("hash")) {
        __hash = savedStateHandle["hash"]
      } else {
        throw IllegalArgumentException("Required argument \"hash\" is missing and does not have an android:defaultValue")
      }
      return SMSVerificationFragmentArgs(__phoneNumber, __hash)
    }
  }
}

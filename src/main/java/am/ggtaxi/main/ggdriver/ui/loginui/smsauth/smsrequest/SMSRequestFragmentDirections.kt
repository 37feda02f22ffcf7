/*
 * Builds navigation directions for leaving the SMS request screen, either to the SMS verify screen
 * or to the country list dialog. The companion factories wrap their arguments in private
 * NavDirections data classes, so callers only ever see the NavDirections interface. Each class
 * pairs a fixed action id with a Bundle that it builds from its fields.
 */
package am.ggtaxi.main.ggdriver.ui.loginui.smsauth.smsrequest

import am.ggtaxi.main.ggdriver.R

import android.os.Bundle

import androidx.navigation.NavDirections

class SMSRequestFragmentDirections private constructor() {
    private data class ActionSmsRequestFragmentToSmsVerifyFragment(
            val phoneNumber: String,
            val hash: String?
    ) : NavDirections {
        override val actionId: Int = R.id.action_smsRequestFragment_to_smsVerifyFragment

        /**
         * Because arguments is a getter, each read builds a new Bundle, so changing a returned
         * Bundle does not change the directions.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            result.putString("phoneNumber", this.phoneNumber)
            // hash may be null, and putString still stores the "hash" key in that case, with a
            // null value.
            result.putString("hash", this.hash)
            return result
        }
    }

    private data class ActionSmsRequestFragmentToCountryListDialog(
            val countryName: String
    ) : NavDirections {
        override val actionId: Int = R.id.action_smsRequestFragment_to_countryListDialog

        override val arguments: Bundle get() {
            val result = Bundle()
            result.putString("countryName", this.countryName)
            return result
        }
    }

    companion object {
        fun actionSmsRequestFragmentToSmsVerifyFragment(phoneNumber: String, hash: String?):
                NavDirections = ActionSmsRequestFragmentToSmsVerifyFragment(phoneNumber, hash)

        fun actionSmsRequestFragmentToCountryListDialog(countryName: String): NavDirections =
                ActionSmsRequestFragmentToCountryListDialog(countryName)
    }
}

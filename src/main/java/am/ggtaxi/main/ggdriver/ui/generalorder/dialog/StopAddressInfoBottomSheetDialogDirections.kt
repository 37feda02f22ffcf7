/*
 * Builds the navigation action from the stop-address dialog to the phone-call dialog, carrying an
 * optional phone number list. Callers reach it only through the companion factory, because both
 * the outer constructor and the action class are private.
 */
package am.ggtaxi.main.ggdriver.ui.generalorder.dialog

import am.ggtaxi.main.ggdriver.R
import am.ggtaxi.main.ggdriver.domain.model.local.PhoneNumberListModel

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import java.io.Serializable

class StopAddressInfoBottomSheetDialogDirections private constructor() {
    private data class ActionStopAddressInfoDialogToPhoneCallDialog(
        val phoneNumberList: PhoneNumberListModel? = null
    ) : NavDirections {
        override val actionId: Int = R.id.action_stopAddressInfoDialog_to_phoneCallDialog

        /**
         * A new Bundle is built on every read of arguments; a null list is still written under
         * "phoneNumberList", Parcelable is checked before Serializable, and if
         * PhoneNumberListModel is neither, the bundle stays empty.
         */
        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(PhoneNumberListModel::class.java)) {
                    result.putParcelable("phoneNumberList", this.phoneNumberList as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(PhoneNumberListModel::class.java)) {
                    result.putSerializable("phoneNumberList", this.phoneNumberList as Serializable?)
                }
                return result
            }
    }

    companion object {
        fun actionStopAddressInfoDialogToPhoneCallDialog(
            phoneNumberList: PhoneNumberListModel? = null
        ): NavDirections = ActionStopAddressInfoDialogToPhoneCallDialog(phoneNumberList)
    }
}

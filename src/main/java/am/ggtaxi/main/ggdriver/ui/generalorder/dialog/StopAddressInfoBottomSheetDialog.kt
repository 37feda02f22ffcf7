/*
 * The sheet reads the stop name and an optional address from its navigation arguments in
 * onViewCreated, fills the detail rows and wires the call and navigate buttons. The call button
 * opens the phone call sheet with a one-entry list, and the navigate button opens the default map
 * at the stop's coordinates. onCreateDialog gives the sheet its theme and opens it fully expanded.
 * show falls back to a state-loss commit when the normal show throws. binding lives only from
 * onCreateView to onDestroyView.
 */
package am.ggtaxi.main.ggdriver.ui.generalorder.dialog

import am.ggtaxi.main.ggdriver.R
import am.ggtaxi.main.ggdriver.databinding.BottomSheetStopAddressInfoBinding
import am.ggtaxi.main.ggdriver.domain.model.local.PhoneNumberListModel
import am.ggtaxi.main.ggdriver.domain.model.local.PhoneNumberModel
import am.ggtaxi.main.ggdriver.enums.PhoneNumberType
import am.ggtaxi.main.ggdriver.utils.Config
import am.ggtaxi.main.ggdriver.utils.OpenMapUtils
import am.ggtaxi.main.ggdriver.utils.extensions.safeNavigateFromNavController
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.navigation.fragment.navArgs
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Shows one stop of an order, passed in through navigation arguments: its address and delivery
 * details, with buttons to navigate there and to call the stop's number.
 */
class StopAddressInfoBottomSheetDialog : BottomSheetDialogFragment() {

    /**
     * Set in onCreateView and nulled in onDestroyView, after which no view code should touch it.
     */
    private var binding: BottomSheetStopAddressInfoBinding? = null
    private val args: StopAddressInfoBottomSheetDialogArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent; the bottom sheet dialog hosts the returned root.
        binding = BottomSheetStopAddressInfoBinding.inflate(inflater)
        // binding was assigned on the line above, so the !! does not throw here.
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            // The name is set before the address check, so it shows even when the sheet returns
            // early.
            stopAddressName.text = args.stopName
            // Without an address argument only the stop name is shown.
            val stop = args.orderAddress ?: return@apply
            locationAddressNameTv.text = stop.address

            // Each detail row is shown only when its value is present.
            homeAddressLv.visibility = if (stop.apartment.isNullOrEmpty()) View.GONE else View.VISIBLE
            homeAddressTv.text = stop.apartment
            homeEntranceLv.visibility = if (stop.entrance.isNullOrEmpty()) View.GONE else View.VISIBLE
            homeEntranceTv.text = stop.entrance
            homeFloorLv.visibility = if (stop.floor.isNullOrEmpty()) View.GONE else View.VISIBLE
            homeFloorTv.text = stop.floor
            additionalInfoLv.visibility = if (stop.note.isNullOrEmpty()) View.GONE else View.VISIBLE
            additionalInfoTv.text = stop.note

            // The local val lets the checked, non-null number be used inside the click lambda.
            val mobile = stop.mobile
            if (!mobile.isNullOrEmpty()) {
                delPhoneNumberLv.visibility = View.VISIBLE
                delPhoneNumberTv.text = Config.getMaskedPhoneNumber(mobile)
                // The call button follows the number row: both show only when the stop has a
                // number.
                dellCallButton.visibility = View.VISIBLE
                dellCallButton.setOnClickListener {
                    // The stop name goes in as the type name, so the call sheet shows this
                    // stop's icon.
                    val phoneNumberList = PhoneNumberListModel()
                    // A fresh list is built on each tap, so the call sheet always shows exactly
                    // this one entry.
                    phoneNumberList.add(PhoneNumberModel(args.stopName, mobile, PhoneNumberType.STOP))
                    safeNavigateFromNavController(
                        StopAddressInfoBottomSheetDialogDirections.actionStopAddressInfoDialogToPhoneCallDialog(
                            phoneNumberList
                        )
                    )
                }
            } else {
                delPhoneNumberLv.visibility = View.GONE
                dellCallButton.visibility = View.GONE
            }

            // A stop without coordinates cannot be navigated to.
            val location = stop.location
            // Both coordinates must be present; with either missing the navigate button is hidden
            // rather than opening a map at a default point.
            if (location?.lat != null && location.lng != null) {
                dellNavigateButton.visibility = View.VISIBLE
                dellNavigateButton.setOnClickListener {
                    OpenMapUtils.openDefaultMap(location.lat, location.lng, requireActivity())
                }
            } else {
                dellNavigateButton.visibility = View.GONE
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), R.style.RoundedCornerTransparentBottomSheetDialogTheme).apply {
            // Draggable and hideable let the driver swipe the sheet away.
            behavior.isDraggable = true
            behavior.isHideable = true
            // Starts fully expanded; with skipCollapsed, a hide goes straight to hidden instead of
            // stopping at the collapsed height.
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.skipCollapsed = true
        }
    }

    /**
     * If the normal show throws, for example after state is saved, the dialog is added with
     * commitAllowingStateLoss.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            super.show(manager, tag)
        } catch (e: Exception) {
            val transaction: FragmentTransaction = manager.beginTransaction()
            // The sheet is added under the same tag, but the commit is not refused when the
            // manager has already saved its state.
            transaction.add(this, tag)
            transaction.commitAllowingStateLoss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super, so the view is already torn down when the reference is dropped.
        binding = null
    }
}

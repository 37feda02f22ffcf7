/*
 * A bottom sheet that asks the driver to enable or cancel data sharing, choosing its prompt text
 * from the view model's promo state. The confirm button logs an event, calls shareLocationState,
 * posts a fragment result under "viva_network_request_key" so the opening screen can react, and
 * then closes the sheet. The cancel button logs and closes, and the info button logs and opens an
 * alert. The view binding exists only between onCreateView and onDestroyView.
 */
package am.ggtaxi.main.ggdriver.ui.settings.dialog

import am.ggtaxi.main.ggdriver.R
import am.ggtaxi.main.ggdriver.databinding.FragmentDataShareEnableDialogBinding
import am.ggtaxi.main.ggdriver.manager.FirebaseAnalyticsLogs
import am.ggtaxi.main.ggdriver.ui.settings.viewmodel.SettingsViewModel
import am.ggtaxi.main.ggdriver.utils.extensions.alert
import am.ggtaxi.main.ggdriver.utils.extensions.positiveButton

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import org.koin.androidx.viewmodel.ext.android.viewModel

class DataShareEnableDialogFragment : BottomSheetDialogFragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment does not hold a destroyed
     * view hierarchy while the dialog fragment itself lives on.
     */
    private var binding: FragmentDataShareEnableDialogBinding? = null
    private val viewModel: SettingsViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentDataShareEnableDialogBinding.inflate(inflater)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            // The wording depends on the current state: if the promo is already enabled, the sheet
            // offers to cancel sharing, and otherwise it offers to enable it.
            dataShareDialogDesc.text =
                if (viewModel.isVivaPromoEnabled()) getString(R.string.cancel_share_network_request)
                else getString(R.string.enable_share_network_request)

            dataShareCancelBtn.setOnClickListener {
                FirebaseAnalyticsLogs.sendLog("partner_viva_data_share")
                viewModel.shareLocationState()
                // The payload is a fixed marker string. A listener must be registered under this
                // same key to receive it, and the result is posted before dismiss so it is not
                // lost.
                setFragmentResult("viva_network_request_key", bundleOf("data" to "button clicked"))
                dismiss()
            }

            cancelBtn.setOnClickListener {
                FirebaseAnalyticsLogs.sendLog("partner_viva_data_share_cancel")
                dismiss()
            }

            infoBtn.setOnClickListener {
                FirebaseAnalyticsLogs.sendLog("partner_viva_data_share_info")
                openInfoDialog()
            }
        }
    }

    private fun openInfoDialog() {
        alert {
            setTitle(R.string.join_the_promotion_of_gg_and_viva_mts)
            setMessage(R.string.data_share_get_more_benefits)
            positiveButton(getString(R.string.ok))
        }.show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Builds the sheet with the app theme. Opening it in STATE_EXPANDED with skipCollapsed set
     * makes it appear at full height, and a downward drag hides it without stopping at a collapsed
     * height.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), R.style.AppBottomSheetDialogTheme).apply {
            behavior.apply {
                isDraggable = true
                isHideable = true
                state = BottomSheetBehavior.STATE_EXPANDED
                skipCollapsed = true
            }
        }
    }
}

/*
 * Shows a bottom sheet that offers to open the settings screen and logs an analytics event for
 * each of its two buttons. The layout is inflated into a nullable binding in onCreateView, wired
 * in onViewCreated and released in onDestroyView, so the binding is held only while the view
 * exists. onCreateDialog builds the sheet with the app's bottom sheet theme, opened fully
 * expanded.
 */
package am.ggtaxi.main.ggdriver.ui.home.dialog

import am.ggtaxi.main.ggdriver.R
import am.ggtaxi.main.ggdriver.databinding.FragmentOpenSettingsDialogBinding
import am.ggtaxi.main.ggdriver.manager.FirebaseAnalyticsLogs
import am.ggtaxi.main.ggdriver.ui.home.viewmodel.HomeViewModel
import am.ggtaxi.main.ggdriver.utils.extensions.safeNavigateFromNavController
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class OpenSettingsDialogFragment : BottomSheetDialogFragment() {
    private val viewModel: HomeViewModel by viewModel()
    private var binding: FragmentOpenSettingsDialogBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentOpenSettingsDialogBinding.inflate(inflater)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back presses and outside touches no longer dismiss the sheet, which leaves its two
        // buttons as the way out. disableFirstTime runs each time the view is created.
        this.isCancelable = false
        viewModel.disableFirstTime()

        binding?.let {
            it.goToSettingsBtn.setOnClickListener {
                FirebaseAnalyticsLogs.sendLog("partner_open_settings_for_viva")
                safeNavigateFromNavController(OpenSettingsDialogFragmentDirections.actionDataShareDialogToSettingsFragment())
            }

            it.closeDataShareDialog.setOnClickListener {
                FirebaseAnalyticsLogs.sendLog("partner_cancel_settings_for_viva")
                this.dismiss()
            }
        }
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), R.style.AppBottomSheetDialogTheme).apply {
            behavior.isDraggable = true
            behavior.isHideable = true
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            // With skipCollapsed set, hiding goes straight from expanded to hidden instead of
            // stopping at the collapsed height.
            behavior.skipCollapsed = true
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}

/*
 * Shows a bottom sheet with up to three text actions, each given at construction as an optional
 * text and callback pair. onCreateDialog builds the sheet to open fully expanded, onCreateView
 * inflates the layout into binding, and onViewCreated then shows a row for each non-null text and
 * hides the rest. A row's click hands the fragment itself to its callback, which can then dismiss
 * it or act further.
 */
package am.ggtaxi.main.ggdriver.ui.partneraddresses.dialog

import am.ggtaxi.main.ggdriver.R
import am.ggtaxi.main.ggdriver.databinding.FavoriteActionsNottomSheetFragmentLayoutBinding
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class FavoriteActionsBottomSheetFragment(
    private val firstText: String? = null,
    private val firstCallback: ((BottomSheetDialogFragment)->Unit)? = null,
    private val secondText: String? = null,
    private val secondCallback: ((BottomSheetDialogFragment)->Unit)? = null,
    private val thirdText: String? = null,
    private val thirdCallback: ((BottomSheetDialogFragment)->Unit)? = null)
    : BottomSheetDialogFragment() {

    /**
     * Set in onCreateView and read in onViewCreated, which runs after it.
     */
    private var binding: FavoriteActionsNottomSheetFragmentLayoutBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FavoriteActionsNottomSheetFragmentLayoutBinding.inflate(inflater)
        return binding?.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), R.style.RoundedCornerTransparentBottomSheetDialogTheme)
        dialog.behavior.apply {
            isDraggable = true
            isHideable = true
            // With skipCollapsed, the sheet opens expanded, and dragging it down hides it instead
            // of stopping at the collapsed height.
            state = BottomSheetBehavior.STATE_EXPANDED
            skipCollapsed = true
        }

        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.let {binding ->
            if (firstText != null) {
                binding.view1.apply {
                    visibility = View.VISIBLE
                    text = firstText
                    setOnClickListener {
                        firstCallback?.invoke(this@FavoriteActionsBottomSheetFragment)
                    }
                }
            } else {
                // GONE frees the row's space; for example, with only the first and third texts
                // given, the sheet shows two rows with no gap between them.
                binding.view1.visibility = View.GONE
            }


            if (secondText != null) {
                binding.view2.apply {
                    visibility = View.VISIBLE
                    text = secondText
                    setOnClickListener {
                        secondCallback?.invoke(this@FavoriteActionsBottomSheetFragment)
                    }
                }
            } else {
                binding.view2.visibility = View.GONE
            }

            if (thirdText != null) {
                binding.view3.apply {
                    visibility = View.VISIBLE
                    text = thirdText
                    setOnClickListener {
                        thirdCallback?.invoke(this@FavoriteActionsBottomSheetFragment)
                    }
                }
            } else {
                binding.view3.visibility = View.GONE
            }
        }
    }
}

/*
 * Shows a bottom sheet listing the phone numbers passed in through navigation arguments and opens
 * the phone dialer for the one tapped. The list comes from PhoneCallBottomSheetDialogArgs and is
 * given to PhoneNumberAdapter in onViewCreated. A tap goes through callByNumber, which logs an
 * analytics event, starts the dial intent and closes the sheet. The view binding is held only
 * between onCreateView and onDestroyView.
 */
package am.ggtaxi.main.ggdriver.ui.phonecall

import am.ggtaxi.main.ggdriver.R
import am.ggtaxi.main.ggdriver.databinding.PhoneCallBottomSheetDialogLayoutBinding
import am.ggtaxi.main.ggdriver.manager.FirebaseAnalyticsLogs
import am.ggtaxi.main.ggdriver.ui.phonecall.adapter.PhoneNumberAdapter
import am.ggtaxi.main.ggdriver.utils.extensions.alert
import am.ggtaxi.main.ggdriver.utils.extensions.positiveButton
import android.app.Dialog
import android.content.Intent
import android.net.Uri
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

class PhoneCallBottomSheetDialog : BottomSheetDialogFragment() {

    /**
     * Null outside the view's lifetime; onDestroyView clears it so the fragment does not keep the
     * destroyed view hierarchy.
     */
    private var binding: PhoneCallBottomSheetDialogLayoutBinding? = null
    private val args: PhoneCallBottomSheetDialogArgs by navArgs()

    private val adapter = PhoneNumberAdapter {
        callByNumber(it.phoneNumber)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PhoneCallBottomSheetDialogLayoutBinding.inflate(inflater)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            phoneNumberRV.adapter = adapter
            // The list is submitted only when the argument is present; otherwise the adapter keeps
            // its empty list.
            args.phoneNumberList?.let {
                adapter.submitList(it)
            }
            cancelBtn.setOnClickListener {
                dismiss()
            }
        }
    }

    private fun callByNumber(number: String) {
        FirebaseAnalyticsLogs.sendLog(
            "partner_phone_call",
            Pair("phone_number", number)
        )
        // Without an attached activity, only the analytics log is sent and the sheet stays open.
        activity?.let { activity ->
            try {
                // ACTION_DIAL with a tel: URI opens the dialer with the number filled in; the user
                // still places the call.
                val intent = Intent(Intent.ACTION_DIAL)
                intent.data = Uri.parse("tel:${number}")

                activity.startActivity(intent)
            } catch (e: Exception) {
                alert {
                    setMessage(getString(R.string.something_went_wrong))
                    positiveButton(getString(R.string.ok)) {
                        dismiss()
                    }
                }.show()
            }
            // Runs after both success and failure, so the sheet closes whether or not the dialer
            // opened.
            dismiss()
        }
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), R.style.RoundedCornerTransparentBottomSheetDialogTheme).apply {
            behavior.isDraggable = true
            behavior.isHideable = true
            // Opens fully expanded; with skipCollapsed, a downward drag hides the sheet instead of
            // stopping at the collapsed height.
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.skipCollapsed = true
        }
    }

    /**
     * If the normal show throws, for example because the manager's state is already saved, the
     * fragment is added in a transaction committed with state loss allowed so the sheet still
     * appears.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            super.show(manager, tag)
        } catch (e: Exception) {
            val transaction: FragmentTransaction = manager.beginTransaction()
            transaction.add(this, tag)
            transaction.commitAllowingStateLoss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

}

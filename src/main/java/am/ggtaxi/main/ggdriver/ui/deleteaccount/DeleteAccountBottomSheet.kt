/*
 * Shows a bottom sheet where the user requests an SMS code and then submits it to delete their
 * account. The view model does the requests and reports back through success, error, error-status
 * and progress callbacks. onViewCreated wires the text watcher, keyboard listener and click
 * handlers. onStart then expands the dialog and keeps the reference that progress handling uses to
 * lock dragging and outside taps. A sent code unlocks the code field and starts a 60-second resend
 * countdown, a completed deletion restarts the app, and onDestroyView undoes the listener and
 * soft-input setup.
 */
package am.ggtaxi.main.ggdriver.ui.deleteaccount

import am.ggtaxi.main.ggdriver.R
import am.ggtaxi.main.ggdriver.databinding.BottomsheetDeleteAccountBinding
import am.ggtaxi.main.ggdriver.enums.DeleteAccountErrorStatus
import am.ggtaxi.main.ggdriver.manager.FirebaseAnalyticsLogs
import am.ggtaxi.main.ggdriver.ui.deleteaccount.viewmodel.DeleteAccountViewModel
import am.ggtaxi.main.ggdriver.utils.dispachers.ActionCreator
import am.ggtaxi.main.ggdriver.utils.extensions.setFocus
import am.ggtaxi.main.ggdriver.utils.extensions.showKeyboard
import am.ggtaxi.main.ggdriver.utils.extensions.systemWindowSoftInputMode
import am.ggtaxi.main.ggdriver.utils.extensions.toast
import am.ggtaxi.main.ggdriver.views.AboveKeyboardBottomSheetDialogFragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
import android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import net.yslibrary.android.keyboardvisibilityevent.Unregistrar

import org.koin.androidx.viewmodel.ext.android.viewModel

class DeleteAccountBottomSheet : AboveKeyboardBottomSheetDialogFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so callbacks that arrive after the view is
     * gone do nothing through their safe calls.
     */
    private var binding: BottomsheetDeleteAccountBinding? = null

    private val viewModel: DeleteAccountViewModel by viewModel()

    /**
     * Assigned in onStart only when the dialog is a BottomSheetDialog; while null,
     * showProgressDialog changes the overlay but not draggability or outside-tap cancelling.
     */
    private var bottomSheetDialog: BottomSheetDialog? = null

    private var keyboardUnregistrar: Unregistrar? = null


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BottomsheetDeleteAccountBinding.inflate(inflater, container, false)
        // The binding was assigned on the line above, so the non-null assertion holds here.
        return binding?.root!!
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setInputListeners()
        onClick()
    }

    private fun onClick() {
        binding?.apply {
            getCodeTextView.setOnClickListener {
                FirebaseAnalyticsLogs.sendLog("partner_delete_account_send_sms")
                sendSms()
            }
            deleteButton.setOnClickListener {
                FirebaseAnalyticsLogs.sendLog("partner_delete_account")
                val code = codeEditText.text.toString()
                // Uses the same minimum of 4 characters as the text watcher. The button is
                // disabled right after the request to block repeat taps, and onError or
                // errorStatus enable it again.
                if (code.length >= 4) {
                    deleteAccount(code)
                    deleteButton.isEnabled = false
                }
            }
            cancelTextView.setOnClickListener {
                FirebaseAnalyticsLogs.sendLog("partner_delete_account_close")
                dismiss()
            }
        }
    }

    private fun sendSms() {
        viewModel.sendSms(
            onSuccess = {
                smsSent()
                runSendAgainText()
            },
            onError = { message ->
                toast(message)
            },
            onProgress = { state ->
                showProgressDialog(state)
            }
        )
    }

    private fun deleteAccount(code: String) {
        viewModel.deleteAccount(
            code = code,
            onSuccess = {
                ActionCreator.restartApp()
                dismiss()
            },
            onError = { message ->
                binding?.deleteButton?.isEnabled = true
                toast(message)
            },
            onErrorStatus = { status ->
                errorStatus(status)
            },
            onProgress = { state ->
                showProgressDialog(state)
            }
        )
    }

    /**
     * Always re-enables the delete button first. Statuses other than the three listed only do that
     * and show no message.
     */
    private fun errorStatus(status: DeleteAccountErrorStatus) {
        binding?.deleteButton?.isEnabled = true
        when (status) {
           DeleteAccountErrorStatus.PENDING_PAYMENT -> {
                toast(R.string.delete_account_error_status_pending_payment)
            }
           DeleteAccountErrorStatus.NOT_ALLOWED -> {
                toast(R.string.delete_account_error_status_not_allowed)
            }
           DeleteAccountErrorStatus.IN_ORDER -> {
                toast(R.string.delete_account_error_status_in_order)
            }
            else -> { }
        }
    }

    /**
     * With true, the overlay is shown and the sheet can't be dragged or closed by an outside tap.
     * With false, both are allowed again.
     */
    private fun showProgressDialog(state: Boolean) {
        binding?.apply {
            progressBarLayout.visibility = if (state) View.VISIBLE else View.GONE
        }
        bottomSheetDialog?.apply {
            behavior.isDraggable = !state
            setCanceledOnTouchOutside(!state)
        }
    }

    /**
     * Enables the code field, focuses it and opens the keyboard so the user can type the received
     * code at once.
     */
    private fun smsSent() {
        binding?.apply {
            getCodeTextView.visibility = View.INVISIBLE
            codeEditText.apply {
                isEnabled = true
                requestFocus()
                this@DeleteAccountBottomSheet.showKeyboard()
            }
        }
    }

    // Counts down 60 seconds before the code can be requested again
    private fun runSendAgainText() {
        var time = 60
        // Bound to the view lifecycle, so the countdown stops if the view is destroyed. Starting
        // at 60, it shows 60 down to 1, one per second, then leaves the loop at 0.
        viewLifecycleOwner.lifecycleScope.launch {
            binding?.apply {
                timeLeftTextView.visibility = View.VISIBLE
                getCodeTextView.visibility = View.INVISIBLE
                while (time > 0) {
                    timeLeftTextView.text = "$time"
                    delay(1000)
                    time--
                }
                // Once the countdown ends, the timer is hidden and the link to request a code is
                // shown again.
                if (time == 0) {
                    timeLeftTextView.visibility = View.GONE
                    getCodeTextView.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        setBottomSheet()
    }

    private fun setBottomSheet() {
        // A dialog of any other type returns early and leaves the field as it was.
        bottomSheetDialog = dialog as? BottomSheetDialog ?: return
        bottomSheetDialog?.apply {
            setCanceledOnTouchOutside(true)
            behavior.apply {
                // Skipping the collapsed state makes the sheet open fully and go straight to
                // hidden when dragged down.
                skipCollapsed = true
                state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    private fun setInputListeners() {
        activity?.let {
            // Pan mode lets the keyboard shift the window; onDestroyView sets it back to
            // ADJUST_NOTHING.
            it.systemWindowSoftInputMode(SOFT_INPUT_ADJUST_PAN)
            binding?.apply {
                // Keyboard visibility drives both the field background's activated look and the
                // code field's focus.
                keyboardUnregistrar = KeyboardVisibilityEvent.registerEventListener(it) { keyboard ->
                    bgDeleteEditTextView.isActivated = keyboard
                    codeEditText.setFocus(keyboard)
                }
                codeEditText.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    }

                    // A length of 3 disables the button and 4 enables it; a null Editable counts
                    // as length 0.
                    override fun afterTextChanged(s: Editable?) {
                        val length = s?.toString()?.length ?: 0
                        deleteButton.isEnabled = length >= 4
                    }

                })
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregistering here keeps the keyboard listener from firing into a view that no longer
        // exists.
        keyboardUnregistrar?.unregister()
        keyboardUnregistrar = null
        binding = null
        activity?.let {
            it.systemWindowSoftInputMode(SOFT_INPUT_ADJUST_NOTHING)
        }
    }

    companion object {
        private const val TAG = "DeleteAccountBottomSheet"

        /**
         * Shows a new sheet under TAG on the given manager.
         */
        fun show(fragmentManager: FragmentManager) {
            DeleteAccountBottomSheet().show(fragmentManager, TAG)
        }
    }
}

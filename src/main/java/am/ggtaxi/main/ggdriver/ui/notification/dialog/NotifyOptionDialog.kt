/*
 * Bottom sheet that offers to remove a notification and, for an unread one, to mark it read.
 * newInstance puts the read flag in the arguments and passes the two actions through the
 * constructor. onCreate reads the flag back, and onViewCreated hides the mark-read button for read
 * items. Each button dismisses the sheet and then runs its action. onCreateDialog builds the sheet
 * so that it opens fully expanded and can be dragged away.
 */
package am.ggtaxi.main.ggdriver.ui.notification.dialog

import am.ggtaxi.main.ggdriver.R
import am.ggtaxi.main.ggdriver.databinding.NotifyOptionDialogBinding
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class NotifyOptionDialog(
    private val removeNotify: () -> Unit = {},
    private val markReadNotify: () -> Unit = {}
) : BottomSheetDialogFragment() {

    // Set in onCreateView, so onViewCreated reaches it through a safe call.
    private var binding: NotifyOptionDialogBinding? = null
    private var isRead: Boolean = true
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only the read flag travels in arguments. The callbacks live in constructor fields, which
        // a sheet recreated from saved state lacks, so that sheet closes instead of showing
        // buttons that do nothing.
        isRead = arguments?.getBoolean(MESSAGE_IS_READ) ?: true
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = NotifyOptionDialogBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.run {
            // With no arguments the flag stays true, so the mark-read button is hidden.
            notifyMarkReadBtn.visibility = if (isRead) View.GONE else View.VISIBLE
            removeNotifyBtn.setOnClickListener {
                // The sheet is dismissed before the action runs, in both handlers.
                dismiss()
                removeNotify()
            }
            notifyMarkReadBtn.setOnClickListener {
                dismiss()
                markReadNotify()
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), R.style.AppBottomSheetDialogRoundedRightTheme).apply {
            behavior.isDraggable = true
            behavior.isHideable = true
            // Together with skipCollapsed, the sheet opens expanded and a downward drag hides it
            // without stopping at a collapsed height.
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.skipCollapsed = true
        }
    }

    companion object {
        private const val MESSAGE_IS_READ = "MESSAGE_IS_READ"
        @JvmStatic
        fun newInstance(isRead: Boolean, remove: () -> Unit, markRead: () -> Unit): NotifyOptionDialog {
            return NotifyOptionDialog(remove, markRead).apply {
                arguments = bundleOf(MESSAGE_IS_READ to isRead)
            }
        }
    }
}

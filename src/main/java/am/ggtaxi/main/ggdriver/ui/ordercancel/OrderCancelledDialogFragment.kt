/*
 * Shows a non-cancelable dialog listing cancel reasons. Tapping one passes that reason's id to a
 * callback set by the caller and logs an analytics event. Callers fill the reasons with setData
 * and set the callback with setOnClickListener. onViewCreated then hands the held list to a
 * CancelReasonAdapter and attaches it to the list view. The show override skips showing when a
 * fragment with the same tag is already added, and retries through a state-loss commit if the
 * normal show throws.
 */
package am.ggtaxi.main.ggdriver.ui.ordercancel

import am.ggtaxi.main.ggdriver.R
import am.ggtaxi.main.ggdriver.databinding.FragmentOrderCancelledDialogBinding
import am.ggtaxi.main.ggdriver.domain.model.main.CancelReasonModel
import am.ggtaxi.main.ggdriver.manager.FirebaseAnalyticsLogs
import am.ggtaxi.main.ggdriver.ui.ordercancel.adapter.CancelReasonAdapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

class OrderCancelledDialogFragment : DialogFragment() {

    private var binding: FragmentOrderCancelledDialogBinding? = null
    private val mList = mutableListOf<CancelReasonModel>()

    private var mListener: (reasonId: Int) -> Unit = {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and touches outside the dialog do not dismiss it.
        isCancelable = false
        setStyle(STYLE_NORMAL, R.style.CustomDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return FragmentOrderCancelledDialogBinding.inflate(inflater, container, false).also {
            binding = it
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val adapter = CancelReasonAdapter {
            // A reason with a null id skips the callback, but the analytics log below is still
            // sent.
            it.id?.let { reasonId -> mListener(reasonId) }
            FirebaseAnalyticsLogs.sendLog("partner_order_cancel_dialog", "new_order_cancel_dialog_type" to it.reason)
        }
        // The adapter receives mList only here, so reasons passed to setData after the view exists
        // are not submitted to it.
        adapter.submitList(mList)

        binding?.cancelReasonListRecView?.adapter = adapter

        dialog?.setTitle(R.string.cancel_reason)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    fun setOnClickListener(listener: (reasonId: Int) -> Unit){
        mListener = listener
    }

    fun setData(list: List<CancelReasonModel>) {
        // An empty list leaves the previously set reasons in place instead of clearing them.
        if (list.isNotEmpty()) {
            mList.clear()
            mList.addAll(list)
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        if (manager.findFragmentByTag(tag)?.isAdded == true) return

        try {
            super.show(manager, tag)
        } catch (e: Exception) {
            manager.beginTransaction().apply {
                add(this@OrderCancelledDialogFragment, tag)
                commitAllowingStateLoss()
            }
        }
    }

    companion object {
        fun newInstance() = OrderCancelledDialogFragment()
    }
}

/*
 * Shows stored notifications in a list where the user can mark them read, remove one or clear all.
 * Each change goes through NotificationViewModel, and its callback then adjusts the adapter and
 * the clear and empty views. onViewCreated builds the adapter before loading, so the first load
 * has something to submit to. Several paths throw the adapter away and build a fresh one instead
 * of editing its list. Binding exists only between onCreateView and onDestroyView, so callbacks
 * reach views through null-checked access.
 */
package am.ggtaxi.main.ggdriver.ui.notification

import am.ggtaxi.main.ggdriver.data.database.entity.NotificationEntity
import am.ggtaxi.main.ggdriver.databinding.FragmentNotificationBinding
import am.ggtaxi.main.ggdriver.ui.notification.adapter.NotificationAdapter
import am.ggtaxi.main.ggdriver.ui.notification.dialog.NotifyOptionDialog
import am.ggtaxi.main.ggdriver.ui.notification.viewmodel.NotificationViewModel
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class NotificationFragment : Fragment() {

    private var binding: FragmentNotificationBinding? = null
    private val viewModel: NotificationViewModel by viewModel()
    private var adapter: NotificationAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = FragmentNotificationBinding.inflate(inflater, container, false).also {
        binding = it
    }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        createAdapter()
        initListener()
    }

    private fun initListener() {
        binding?.apply {
            clearAllNotify.setOnClickListener {
                viewModel.deleteAll {
                    // Only a positive deleted count counts as a clear, and then a fresh empty
                    // adapter replaces the old one.
                    if (it > 0) {
                        clearAllNotify.visibility = View.INVISIBLE
                        adapter = null
                        createAdapter()
                    }
                }
            }
        }
        getNotifications()
    }

    private fun createAdapter() {
        // Row clicks set isRead on the entity itself before saving it, so the list item changes in
        // place.
        adapter = NotificationAdapter(itemMoreClick = { notify, position ->
            openOptionDialog(notify, position)
        }, itemClick = {
            it.isRead = true
            updateData(it)
        })
        binding?.notifyList?.adapter = adapter
    }

    private fun getNotifications() {
        viewModel.getAllNotifications {
            binding?.let { bnd ->
                bnd.clearAllNotify.visibility = if (it.isEmpty()) View.INVISIBLE else View.VISIBLE
                bnd.emptyNotifyTv.visibility = if (it.isEmpty()) View.VISIBLE else View.GONE
            }
            // Submits only when the count differs, so a reload with changed items but the same
            // count keeps the old list, and an empty result submits nothing.
            if (it.isNotEmpty() && adapter?.currentList?.size != it.size) {
                adapter?.submitList(it)
            }
        }
    }

    private fun openOptionDialog(notificationEntity: NotificationEntity, position: Int) {
        // Passes the entity's current read state, and both callbacks act on the entity the row
        // handed in.
        NotifyOptionDialog.newInstance(notificationEntity.isRead,
            remove = { removeNotification(notificationEntity) },
            markRead = {
                notificationEntity.isRead = true
                updateData(notificationEntity, true)
            }
        ).also {
            it.show(childFragmentManager, it.javaClass.simpleName)
        }
    }

    private fun removeNotification(notificationEntity: NotificationEntity) {
        viewModel.removeNotification(notificationEntity) {
            val items = adapter?.currentList?.toMutableList()
            // Matches by id; when no item matches, the list and views stay as they are.
            items?.find { it.id == notificationEntity.id }?.let {
                items.remove(it)
                // Removing the last item swaps in a fresh empty adapter rather than submitting an
                // empty list.
                if (items.isEmpty()) {
                    binding?.clearAllNotify?.visibility = View.INVISIBLE
                    adapter = null
                    createAdapter()
                } else {
                    adapter?.submitList(items)
                }
            }
        }
    }

    /**
     * Row clicks use the default false, so only the dialog's mark-read rebuilds the adapter.
     */
    private fun updateData(notificationEntity: NotificationEntity, isFromDialog: Boolean = false) {
        viewModel.updateData(notificationEntity) {
            // Rebuild the adapter so the updated read state is redrawn
            if (isFromDialog) {
                val items = adapter?.currentList
                adapter = null
                createAdapter()
                // Items are read before the old adapter is dropped, then resubmitted to the new
                // one.
                adapter?.submitList(items)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

}

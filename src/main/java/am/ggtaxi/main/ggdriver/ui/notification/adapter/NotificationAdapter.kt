/*
 * Shows notification entities in a RecyclerView list, matching items across updates by id and
 * redrawing them when equals reports a change. Each holder wires its listeners once, at creation,
 * and looks up its current item by layoutPosition when an event fires. Tapping a row toggles the
 * message's expanded state. The expand listener then resizes the title and calls markAsRead, which
 * switches the row to its read look and passes the item to itemClick. The more button hands the
 * item and its position to itemMoreClick.
 */
package am.ggtaxi.main.ggdriver.ui.notification.adapter

import am.ggtaxi.main.ggdriver.data.database.entity.NotificationEntity
import am.ggtaxi.main.ggdriver.databinding.NotificationItemLayoutBinding
import am.ggtaxi.main.ggdriver.utils.extensions.calculateMaxLinesBasedOnHeightAndSize
import am.ggtaxi.main.ggdriver.utils.extensions.calculateTimeInterval
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

class NotificationAdapter(
    private val itemMoreClick: (NotificationEntity, position: Int) -> Unit,
    private val itemClick: (NotificationEntity) -> Unit,
) : ListAdapter<NotificationEntity, NotificationAdapter.NotificationHolder>(
    NotifyDiff()
) {
    inner class NotificationHolder(val binding: NotificationItemLayoutBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            binding.notifyMore.setOnClickListener {
                // layoutPosition is read when the click happens, not captured at bind time, so a
                // recycled holder reports the item it shows now.
                itemMoreClick(getItem(layoutPosition), layoutPosition)
            }
            binding.root.setOnClickListener {
                binding.notifyMessage.toggle()
            }
            binding.notifyMessage.setOnExpandClickListener { isExpanded ->
                val item = getItem(layoutPosition)
                binding.notifyTitle.run {
                    // The title's line count only changes when
                    // calculateMaxLinesBasedOnHeightAndSize returns more than 1. For example, a
                    // result of 3 gives 3 lines on expand and 1 on collapse, while a result of 1
                    // leaves the title as it is.
                    calculateMaxLinesBasedOnHeightAndSize(item.title).takeIf {
                        it > 1
                    }?.let { maxLines ->
                        if (isExpanded) {
                            setLines(maxLines)
                        } else {
                            setLines(1)
                        }
                    }
                }
                // Each expand or collapse also reports an unread item through markAsRead.
                markAsRead(binding, item)
            }
        }

        // Marks an unread item as read in the view and reports the click.
        fun markAsRead(itemBinding: NotificationItemLayoutBinding, item: NotificationEntity) {
            // An item whose isRead is already true leaves the view untouched and does not reach
            // itemClick.
            if (!item.isRead) {
                itemBinding.root.isSelected = true
                itemBinding.notifyStatusIcon.isEnabled = true
                itemClick(item)
            }
        }

        fun bind(item: NotificationEntity) {
            // The selected and enabled states mirror isRead, matching what markAsRead sets for an
            // item once it is read.
            binding.root.isSelected = item.isRead
            binding.notifyStatusIcon.isEnabled = item.isRead
            // A bullet is appended after a space to every title.
            binding.notifyTitle.text = "${item.title} \u2022"
            binding.notifyMessage.text = item.message
            binding.notifyTime.calculateTimeInterval(item.createdDate)
        }
    }

    class NotifyDiff : DiffUtil.ItemCallback<NotificationEntity>() {
        override fun areItemsTheSame(
            oldItem: NotificationEntity,
            newItem: NotificationEntity
        ): Boolean {
            // Identity rests on id alone, so an item whose other fields change keeps its row and
            // is redrawn in place.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(
            oldItem: NotificationEntity,
            newItem: NotificationEntity
        ): Boolean {
            // Any difference found by the entity's equals triggers a rebind of that row.
            return oldItem == newItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationHolder {
        return NotificationHolder(
            NotificationItemLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: NotificationHolder, position: Int) {
        holder.bind(getItem(position))
    }
}

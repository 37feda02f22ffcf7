/*
 * Binds cancel reasons to list rows that show each reason's text, and forwards the tapped row's
 * model to the listener given to the constructor. The diff callback matches no items, so every
 * submitList treats all old rows as removed and all new rows as inserted. Each holder sets its
 * click listener once at creation and looks up the model by position when tapped.
 */
package am.ggtaxi.main.ggdriver.ui.ordercancel.adapter

import am.ggtaxi.main.ggdriver.databinding.ListItemDialogBinding
import am.ggtaxi.main.ggdriver.domain.model.main.CancelReasonModel

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

class CancelReasonAdapter(
    private val listener: (CancelReasonModel) -> Unit
) : ListAdapter<CancelReasonModel, CancelReasonAdapter.CancelReasonHolder>(CancelDataDiff()) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CancelReasonHolder {
        val inflater = LayoutInflater.from(parent.context)
        return CancelReasonHolder(ListItemDialogBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: CancelReasonHolder, position: Int) {
        holder.bind(getItem(position))
    }

    class CancelDataDiff : DiffUtil.ItemCallback<CancelReasonModel>() {
        /**
         * Because this returns false, DiffUtil never pairs items, so areContentsTheSame below is
         * never reached.
         */
        override fun areItemsTheSame(oldItem: CancelReasonModel, newItem: CancelReasonModel): Boolean =
            false

        override fun areContentsTheSame(oldItem: CancelReasonModel, newItem: CancelReasonModel): Boolean =
            false
    }

    inner class CancelReasonHolder(private val binding: ListItemDialogBinding) : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.root.setOnClickListener {
                // The position is read at click time, so the model matches whatever item the
                // recycled holder is currently bound to.
                val model = getItem(bindingAdapterPosition)
                listener(model)
            }
        }

        fun bind(cancelReason: CancelReasonModel) {
            binding.descTextView.text = cancelReason.reason
        }
    }
}

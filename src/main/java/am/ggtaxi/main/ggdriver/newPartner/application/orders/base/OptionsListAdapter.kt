/*
 * Feeds order options into a RecyclerView through ListAdapter. submitList hands each new list to
 * OptionDiff, which decides which rows changed. onCreateViewHolder inflates one row layout, and
 * onBindViewHolder passes the option at that position to OptionViewHolder.bind.
 */
package am.ggtaxi.main.ggdriver.newPartner.application.orders.base

import am.ggtaxi.main.ggdriver.databinding.OptionItemLayoutNewBinding
import am.ggtaxi.main.ggdriver.domain.model.order.option.OrderOptionModel
import am.ggtaxi.main.ggdriver.utils.extensions.loadOptionsImage

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * Shows an order's options, each as its icon and its name in the saved language.
 */
class OptionsListAdapter :
    ListAdapter<OrderOptionModel, OptionsListAdapter.OptionViewHolder>(OptionDiff()) {

    /**
     * A row is kept while its optionId is unchanged. areContentsTheSame then compares the whole
     * models with ==, so a kept row is rebound only when some field differs.
     */
    class OptionDiff : DiffUtil.ItemCallback<OrderOptionModel>() {
        override fun areItemsTheSame(oldItem: OrderOptionModel, newItem: OrderOptionModel): Boolean =
            oldItem.optionId == newItem.optionId

        override fun areContentsTheSame(oldItem: OrderOptionModel, newItem: OrderOptionModel): Boolean =
            oldItem == newItem
    }

    inner class OptionViewHolder(private val binding: OptionItemLayoutNewBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(option: OrderOptionModel) {
            // The icon is loaded from the option's image URL through loadOptionsImage.
            binding.mOptionsItemImage.loadOptionsImage(option.getImageUrl())
            // A null name leaves the text empty.
            binding.mOptionsItemTextView.text = option.name?.name
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder {
        // attachToParent is false because RecyclerView adds the row to the list itself.
        val binding = OptionItemLayoutNewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return OptionViewHolder(binding)
    }

    override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
        holder.bind(getItem(position))
    }
}

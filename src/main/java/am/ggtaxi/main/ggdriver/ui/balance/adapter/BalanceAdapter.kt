/*
 * Shows payments in a RecyclerView. submitList runs BalanceDiff to find the changed rows, and
 * onCreateViewHolder inflates one row layout. onBindViewHolder passes each payment to
 * BalanceHolder.bind, which writes the rounded amount, the date and the source.
 */
package am.ggtaxi.main.ggdriver.ui.balance.adapter

import am.ggtaxi.main.ggdriver.databinding.ListItemBalanceBinding
import am.ggtaxi.main.ggdriver.domain.model.balance.response.balance.PaymentModel
import am.ggtaxi.main.ggdriver.utils.StringUtils

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * The balance history: one row per payment with its amount, date and source.
 */
class BalanceAdapter : ListAdapter<PaymentModel, BalanceAdapter.BalanceHolder>(BalanceDiff()) {

    class BalanceDiff : DiffUtil.ItemCallback<PaymentModel>() {
        /**
         * With no id on the model, the creation date together with the source identifies a row.
         * Two payments sharing both are treated as one row whose contents changed.
         */
        override fun areItemsTheSame(oldItem: PaymentModel, newItem: PaymentModel): Boolean =
            oldItem.createdDate == newItem.createdDate && oldItem.source == newItem.source

        override fun areContentsTheSame(oldItem: PaymentModel, newItem: PaymentModel): Boolean =
            oldItem == newItem
    }

    inner class BalanceHolder(private val binding: ListItemBalanceBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(payment: PaymentModel) {
            // A missing amount shows as 0.
            binding.cashTv.text = StringUtils.roundNumber(payment.amount ?: 0.0)
            // The displayed text comes from the model's own getDate.
            binding.paymentDateTv.text = payment.getDate()
            binding.sourceTv.text = payment.source
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BalanceHolder {
        // attachToParent is false because RecyclerView adds the row to the list itself.
        val binding = ListItemBalanceBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BalanceHolder(binding)
    }

    override fun onBindViewHolder(holder: BalanceHolder, position: Int) {
        holder.bind(getItem(position))
    }
}

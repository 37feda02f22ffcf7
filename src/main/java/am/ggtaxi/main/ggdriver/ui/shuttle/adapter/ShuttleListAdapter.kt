/*
 * Shows shuttles as rows in a RecyclerView and sends the row button taps back to the owner through
 * one callback. A list passed to submitList is diffed by ShuttleDiff, and changed positions are
 * bound through onBindViewHolder to ViewHolder.bind. Each bind fills the row views and sets fresh
 * click listeners, so the callback always gets the item now shown in that row.
 */
package am.ggtaxi.main.ggdriver.ui.shuttle.adapter

import am.ggtaxi.main.ggdriver.databinding.ShuttleItemLayoutBinding
import am.ggtaxi.main.ggdriver.domain.model.shuttle.ShuttleModel
import am.ggtaxi.main.ggdriver.newPartner.utils.showDate

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

class ShuttleListAdapter(
    // actionType: 1 = accept, 2 = show route
    private val onClickListener: (actionType: Int, shuttle:ShuttleModel) -> Unit
) :  ListAdapter<ShuttleModel, ShuttleListAdapter.ViewHolder>(ShuttleDiff()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToParent is false because the RecyclerView attaches the row view itself.
        val binding = ShuttleItemLayoutBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val item = getItem(position)
        holder.bind(item)
    }

    /**
     * Rows match by shuttleId. A shuttle whose other fields changed is rebound in place, not
     * removed and inserted again. Its contents are compared with ShuttleModel's equals.
     */
    class ShuttleDiff : DiffUtil.ItemCallback<ShuttleModel>() {
        override fun areItemsTheSame(
            oldItem: ShuttleModel,
            newItem: ShuttleModel
        ): Boolean = oldItem.shuttleId == newItem.shuttleId


        override fun areContentsTheSame(
            oldItem: ShuttleModel,
            newItem: ShuttleModel
        ): Boolean = oldItem == newItem
    }

    /**
     * The class is inner so bind can reach the adapter's onClickListener.
     */
    inner class ViewHolder(val binding: ShuttleItemLayoutBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(shuttlesItem: ShuttleModel) {
            binding.apply {

                // A null field gives null text, which clears any value left by a recycled row.
                shuttleOrderTime.text = showDate(shuttlesItem.dispatchTime)
                shuttleToDest.text = shuttlesItem.shuttleName?.getNameByLanguage()
                shuttleStartDest.text = shuttlesItem.coordinates?.startCoordinate?.address
                shuttleEndDest.text = shuttlesItem.coordinates?.endCordinate?.address
                shuttleCustomerCount.text = shuttlesItem.seatsCount?.toString()
                // A price of 1500 is shown as "1500֏". A null price leaves the view empty.
                shuttleTotalPrice.text = shuttlesItem.totalPrice?.let { "$it֏" }

                // The listeners are set again on every bind, so a recycled holder never reports
                // the shuttle it showed before.
                shuttleAccept.setOnClickListener{
                    onClickListener.invoke(1, shuttlesItem)
                }

                shuttleShowRoute.setOnClickListener{
                    onClickListener.invoke(2, shuttlesItem)
                }

            }
        }
    }
}

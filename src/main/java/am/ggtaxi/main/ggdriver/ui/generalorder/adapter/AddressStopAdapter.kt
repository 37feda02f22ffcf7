/*
 * Shows a RecyclerView list of order stops and reports which stop was tapped. Lists submitted to
 * this ListAdapter are diffed with AddressStopDataDiff. onCreateViewHolder inflates one row
 * binding. onBindViewHolder hands the item at a position to the holder's bind, which fills the
 * label, icon and address text. bind also wires row taps to the constructor's callback, passing
 * the stop's address model and its label.
 */
package am.ggtaxi.main.ggdriver.ui.generalorder.adapter

import am.ggtaxi.main.ggdriver.databinding.CounterStopAddressItemBinding
import am.ggtaxi.main.ggdriver.domain.model.local.OrderStopAddressModel
import am.ggtaxi.main.ggdriver.domain.model.order.address.OrderAddressModel

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

class AddressStopAdapter(
    private val itemClickListener: (OrderAddressModel, String) -> Unit
) : ListAdapter<OrderStopAddressModel, AddressStopAdapter.AddressStopHolder>(AddressStopAdapter.AddressStopDataDiff()) {

  class AddressStopDataDiff : DiffUtil.ItemCallback<OrderStopAddressModel>() {
    /**
     * Rows count as the same item when their stop models are equal, even if the label or drawable
     * changed. areContentsTheSame then compares the whole model to decide whether to rebind.
     */
    override fun areItemsTheSame(
      oldItem: OrderStopAddressModel,
      newItem: OrderStopAddressModel
    ): Boolean = oldItem.stop == newItem.stop

    override fun areContentsTheSame(
      oldItem: OrderStopAddressModel,
      newItem: OrderStopAddressModel
    ): Boolean = oldItem == newItem
  }

  /**
   * The holder is inner so bind can call the adapter's itemClickListener.
   */
  inner class AddressStopHolder(
    private val binding: CounterStopAddressItemBinding
  ) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: OrderStopAddressModel) {
      binding.apply {
        stopPosTv.text = item.stopItem
        dropOffAddressIv.setImageDrawable(item.stopDrawable)
        dropOffAddressTv.text = item.stop.address
        // The listener is replaced on every bind. A recycled row therefore reports the item it
        // currently shows.
        root.setOnClickListener {
          itemClickListener(item.stop, item.stopItem)
        }
      }
    }
  }

  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int
  ): AddressStopHolder {
    val binding = CounterStopAddressItemBinding
      .inflate(LayoutInflater.from(parent.context), parent, false)
    return AddressStopHolder(binding)
  }

  override fun onBindViewHolder(holder: AddressStopHolder, position: Int) {
    val item = getItem(position)
    holder.bind(item)
  }
}

/*
 * Shows favourite addresses in a RecyclerView through AddressViewHolder and turns taps and long
 * presses on a row into calls to the two constructor callbacks with that row's item.
 */
package am.ggtaxi.main.ggdriver.ui.partneraddresses.adapter

import am.ggtaxi.main.ggdriver.databinding.AddressesItemLayoutBinding
import am.ggtaxi.main.ggdriver.domain.model.partneraddress.AddressFavorite
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter

class PartnerAddressesAdapter(private val onClick: ((item: AddressFavorite) ->Unit),
                                private val onLongClick: ((item: AddressFavorite) ->Unit)): ListAdapter<AddressFavorite, AddressViewHolder>(FavoriteDiff()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddressViewHolder {
        val binding = AddressesItemLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        val holder =  AddressViewHolder(binding)

        // Listeners are set once per holder, and the position is read at click time, so a recycled
        // row reports the item it now shows.
        holder.binding.root.setOnClickListener {
            // A negative layoutPosition means there is no laid-out row, so the click is ignored.
            if (holder.layoutPosition >= 0) {
                onClick.invoke(getItem(holder.layoutPosition))
            }
        }

        holder.binding.root.setOnLongClickListener {
            if (holder.layoutPosition >= 0) {
                onLongClick.invoke(getItem(holder.layoutPosition))
            }
            // Returning true marks the long press as handled.
            true
        }

        return holder
    }

    override fun onBindViewHolder(holder: AddressViewHolder, position: Int) {
        val item = getItem(position)
        holder.bindData(item)
    }
}

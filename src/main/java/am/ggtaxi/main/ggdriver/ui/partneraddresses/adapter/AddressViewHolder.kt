/*
 * Fills one list row for a saved favourite address with a label and an icon chosen from the
 * favourite's fields.
 */
package am.ggtaxi.main.ggdriver.ui.partneraddresses.adapter

import am.ggtaxi.main.ggdriver.R
import am.ggtaxi.main.ggdriver.databinding.AddressesItemLayoutBinding
import am.ggtaxi.main.ggdriver.domain.model.partneraddress.AddressFavorite
import am.ggtaxi.main.ggdriver.utils.Constants
import androidx.recyclerview.widget.RecyclerView

class AddressViewHolder(val binding: AddressesItemLayoutBinding): RecyclerView.ViewHolder(binding.root) {

    fun bindData(item: AddressFavorite) {
        // A null name, or a name equal to exactly "...", counts as no name, so the row shows
        // favAddress instead.
        binding.addressTv.text = if (item.name != null && item.name != "...") item.name else item.favAddress
        binding.addressImv.apply {
            // Home and work get their own icons; every other type gets the generic address icon.
            when(item.favType) {
                Constants.FAVOURITE_HOME -> {
                    setImageResource(R.drawable.ic_baseline_home_24)
                }
                Constants.FAVOURITE_WORK -> {
                    setImageResource(R.drawable.ic_baseline_work_24)
                }
                else -> {
                    setImageResource(R.drawable.ic_address)
                }
            }
        }
    }
}

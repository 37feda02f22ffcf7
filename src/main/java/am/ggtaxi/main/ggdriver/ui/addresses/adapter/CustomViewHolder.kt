/*
 * Shows one geocode result as a list row: a fixed location pin icon beside the result's
 * description text.
 */
package am.ggtaxi.main.ggdriver.ui.addresses.adapter

import am.ggtaxi.main.ggdriver.R
import am.ggtaxi.main.ggdriver.databinding.LocationAuotcompleteItemLayoutBinding
import am.ggtaxi.main.ggdriver.domain.model.geocode.GeocodeDataModel
import androidx.recyclerview.widget.RecyclerView

class CustomViewHolder(private val binding: LocationAuotcompleteItemLayoutBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bindData(data: GeocodeDataModel) {
        // The same icon is set on every bind, so a recycled row always shows the pin.
        binding.itemIV.setImageResource(R.drawable.ic_location_on_black_24dp)
        binding.itemTV.text = data.description
    }
}

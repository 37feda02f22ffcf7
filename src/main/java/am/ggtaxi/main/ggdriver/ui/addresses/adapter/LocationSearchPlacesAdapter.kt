/*
 * Lists geocode results in a RecyclerView and passes a tapped result to the callback. ListAdapter
 * compares each submitted list using PlaceDataDiff, and each holder gets its click listener once,
 * when it is created.
 */
package am.ggtaxi.main.ggdriver.ui.addresses.adapter

import am.ggtaxi.main.ggdriver.databinding.LocationAuotcompleteItemLayoutBinding
import am.ggtaxi.main.ggdriver.domain.model.geocode.GeocodeDataModel
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter

class LocationSearchPlacesAdapter(val callback: ((GeocodeDataModel) -> Unit)) :
    ListAdapter<GeocodeDataModel, CustomViewHolder>(PlaceDataDiff()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomViewHolder {
        val binding: LocationAuotcompleteItemLayoutBinding =
            LocationAuotcompleteItemLayoutBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        val holder: CustomViewHolder = CustomViewHolder(binding)
        holder.itemView.setOnClickListener {
            // While a row is being removed or the list is changing, its position is negative
            // (NO_POSITION), so such clicks are dropped instead of using a bad index.
            if (holder.bindingAdapterPosition >= 0) {
                callback(getItem(holder.bindingAdapterPosition))
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: CustomViewHolder, position: Int) {
        val item = getItem(position)
        holder.bindData(item)
    }
}

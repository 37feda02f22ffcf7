/*
 * Lets a list adapter compute minimal updates for favourite addresses: rows are matched by favId,
 * and a matched row is redrawn only when equals reports a change.
 */
package am.ggtaxi.main.ggdriver.ui.partneraddresses.adapter

import am.ggtaxi.main.ggdriver.domain.model.partneraddress.AddressFavorite

import androidx.recyclerview.widget.DiffUtil

/**
 * Favourites are the same item when their favId matches.
 */
class FavoriteDiff : DiffUtil.ItemCallback<AddressFavorite>() {
    override fun areItemsTheSame(oldItem: AddressFavorite, newItem: AddressFavorite): Boolean =
        oldItem.favId == newItem.favId

    override fun areContentsTheSame(oldItem: AddressFavorite, newItem: AddressFavorite): Boolean =
        oldItem == newItem
}

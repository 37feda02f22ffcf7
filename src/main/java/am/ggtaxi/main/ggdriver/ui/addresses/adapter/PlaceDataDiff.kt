/*
 * Lets a list adapter diff geocode results: rows whose placeId matches are kept, and equality of
 * the whole models decides whether a kept row is rebound.
 */
package am.ggtaxi.main.ggdriver.ui.addresses.adapter

import am.ggtaxi.main.ggdriver.domain.model.geocode.GeocodeDataModel

import androidx.recyclerview.widget.DiffUtil

/**
 * Places are the same item when their placeId matches.
 */
class PlaceDataDiff : DiffUtil.ItemCallback<GeocodeDataModel>() {
    override fun areItemsTheSame(oldItem: GeocodeDataModel, newItem: GeocodeDataModel): Boolean =
        oldItem.placeId == newItem.placeId

    override fun areContentsTheSame(oldItem: GeocodeDataModel, newItem: GeocodeDataModel): Boolean =
        oldItem == newItem
}

/*
 * Bundles one order stop's label text, its address and an optional drawable shown beside it.
 */
package am.ggtaxi.main.ggdriver.domain.model.local

import am.ggtaxi.main.ggdriver.domain.model.order.address.OrderAddressModel

import android.graphics.drawable.Drawable

data class OrderStopAddressModel(
    val stopItem: String,
    val stop: OrderAddressModel,
    val stopDrawable: Drawable?,
)

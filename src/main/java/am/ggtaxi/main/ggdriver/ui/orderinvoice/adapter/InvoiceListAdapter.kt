/*
 * Shows each invoice line of one order as a row in a RecyclerView, with the order's currency
 * shared by every row. The item count and each bound row both come from data.invoice, and a null
 * list gives zero rows. bind first picks a label and then decides which of two value/unit groups
 * to show. If both metric and price are present, the first group gets the metric and the second
 * gets the price. If only one is present, it goes into the second group. If neither is present,
 * both groups are hidden.
 */
package am.ggtaxi.main.ggdriver.ui.orderinvoice.adapter

import am.ggtaxi.main.ggdriver.R
import am.ggtaxi.main.ggdriver.annotation.BASE_TYPE
import am.ggtaxi.main.ggdriver.annotation.DISTANCE_TYPE
import am.ggtaxi.main.ggdriver.annotation.FREE_TIME_TYPE
import am.ggtaxi.main.ggdriver.annotation.OPTION_TYPE
import am.ggtaxi.main.ggdriver.annotation.PAID_TIME_TYPE
import am.ggtaxi.main.ggdriver.annotation.PROMO_TYPE
import am.ggtaxi.main.ggdriver.annotation.TAX_TYPE
import am.ggtaxi.main.ggdriver.annotation.TIME_TYPE
import am.ggtaxi.main.ggdriver.annotation.WAIT_TIME_TYPE
import am.ggtaxi.main.ggdriver.databinding.InvoiceItemLayoutBinding
import am.ggtaxi.main.ggdriver.domain.model.invoice.InvoiceModel
import am.ggtaxi.main.ggdriver.domain.model.invoice.OrderDetailsModel
import am.ggtaxi.main.ggdriver.utils.StringUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class InvoiceListAdapter(
    private val data: OrderDetailsModel
) : RecyclerView.Adapter<InvoiceListAdapter.ViewHolder>() {

    /**
     * The holder is inner so that bind can read the adapter's data.currency, which is the same for
     * all rows.
     */
    inner class ViewHolder(val binding: InvoiceItemLayoutBinding)
        : RecyclerView.ViewHolder(binding.root) {

            fun bind(invoiceData: InvoiceModel) {
              binding.apply {
                val context = root.context
                val metric = invoiceData.metric
                val price = invoiceData.price
                val currency = data.currency
                // The item id serves as the type code that is matched against the annotation
                // constants.
                val type = invoiceData.id
                // Fallback label chosen by the invoice item type id
                val name = invoiceData.displayName ?: when(type) {
                    DISTANCE_TYPE -> context.getString(R.string.inv_distance)
                    BASE_TYPE -> context.getString(R.string.inv_base)
                    FREE_TIME_TYPE -> context.getString(R.string.inv_free_time)
                    PAID_TIME_TYPE -> context.getString(R.string.inv_paid_time)
                    OPTION_TYPE -> invoiceData.displayName
                    TIME_TYPE -> context.getString(R.string.inv_time)
                    TAX_TYPE -> context.getString(R.string.inv_tax)
                    PROMO_TYPE -> context.getString(R.string.inv_promo)
                    WAIT_TIME_TYPE -> context.getString(R.string.inv_wait_time)
                    else -> ""
                }

                binding.displayNameTV.setText(name)

                when {
                    metric != null && price != null -> {
                        // Both groups are used only here: the metric with its unit goes on the
                        // left, and the price with the currency goes on the right.
                        firstValueTV.text = StringUtils.twoNumberAfterDot(metric).toString()
                        firstUnitTV.setText(invoiceData.getUnitType(context))

                        secondUnitTV.text = currency
                        secondValueTV.text = invoiceData.run {
                            // A discount of true prefixes a minus sign, so a price of 500 shows as
                            // "-500"; false or null shows the plain price.
                            if (discount == true) "-$price"
                            else price.toString()
                        }

                        firstGroup.visibility = View.VISIBLE
                        secondGroup.visibility = View.VISIBLE
                    }
                    metric != null && price == null -> {
                        secondValueTV.text = StringUtils.twoNumberAfterDot(metric).toString()
                        // For option rows the metric is paired with the currency, while other
                        // types use the item's own unit.
                        secondUnitTV.text = if (type == OPTION_TYPE) currency
                                else invoiceData.getUnitType(context)
                        // Every branch sets both visibilities explicitly because holders are
                        // recycled, and an earlier row may have left a group visible.
                        firstGroup.visibility = View.GONE
                        secondGroup.visibility = View.VISIBLE
                    }
                    price != null && metric == null -> {
                        secondUnitTV.text = currency
                        secondValueTV.text = invoiceData.run {
                            if (discount == true) "-$price"
                            else price.toString()
                        }
                        firstGroup.visibility = View.GONE
                        secondGroup.visibility = View.VISIBLE
                    }
                    else -> {
                        // With neither metric nor price, only the label remains visible.
                        firstGroup.visibility = View.GONE
                        secondGroup.visibility = View.GONE
                    }
                }
              }
            }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(InvoiceItemLayoutBinding.inflate(
            LayoutInflater.from(parent.context), parent, false)
        )
    }

    /**
     * A null invoice list counts as zero rows rather than failing.
     */
    override fun getItemCount(): Int = data.invoice?.size ?: 0

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A null list or a null entry at this position skips bind, so the recycled holder keeps
        // whatever it showed before.
        data.invoice?.get(position)?.let { holder.bind(it) }
    }
}

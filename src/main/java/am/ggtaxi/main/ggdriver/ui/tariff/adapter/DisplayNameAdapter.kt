/*
 * Shows one row per ActiveTariff with its display name and a nested list of that group's tariffs.
 * The same click callback is handed down to each nested ActiveTariffsListAdapter, so a toggle in
 * any group reaches one handler.
 */
package am.ggtaxi.main.ggdriver.ui.tariff.adapter

import am.ggtaxi.main.ggdriver.databinding.TariffDisplayNamesItemBinding
import am.ggtaxi.main.ggdriver.domain.model.tariff.active.ActiveTariff
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class DisplayNameAdapter(
    private val tariffList: List<ActiveTariff>,
    private val onItemClicked: (type: Int, data: Int) -> Unit
) : RecyclerView.Adapter<DisplayNameAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            TariffDisplayNamesItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun getItemCount(): Int = tariffList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(tariffList[position])
    }

    inner class ViewHolder(private val binding: TariffDisplayNamesItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * A null model, or one with no tariffs, gives an empty nested list and sets the name text
         * to null.
         */
        fun bind(tariffModel: ActiveTariff?) {
            binding.run {
                itemDisplayNameTv.text = tariffModel?.displayName?.name
                // Inside run, this tariffList is the RecyclerView from the binding, not the
                // adapter's list. A new nested adapter is made on every bind, so a recycled row
                // never shows the tariffs of the group it held before.
                tariffList.adapter = ActiveTariffsListAdapter(
                    tariffModel?.tariffs ?: emptyList(),
                    onItemClicked
                )

            }
        }
    }
}

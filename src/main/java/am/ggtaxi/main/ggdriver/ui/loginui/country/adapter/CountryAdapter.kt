/*
 * Shows countries in a RecyclerView, with one row per Country showing its name and dial code. A
 * check mark appears on rows that match the selectedCountryName fixed at construction. Tapping a
 * row passes that Country to itemClick. updateList swaps in a whole new list.
 */
package am.ggtaxi.main.ggdriver.ui.loginui.country.adapter

import am.ggtaxi.main.ggdriver.databinding.CountryListItemLayoutBinding
import am.ggtaxi.main.ggdriver.model.country.Country
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class CountryAdapter(
    private val selectedCountryName: String,
    private val itemClick: (Country) -> Unit
) : RecyclerView.Adapter<CountryAdapter.CountryHolder>() {

  /**
   * Starts empty, so getItemCount returns 0 until updateList is called.
   */
  private var countryList: List<Country> = emptyList()

  fun updateList(list: List<Country>) {
    countryList = list
    // Redraws every row without diffing, because the new list may differ from the old one in any
    // way.
    notifyDataSetChanged()
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CountryHolder {
    val inflater = LayoutInflater.from(parent.context)
    val binding = CountryListItemLayoutBinding.inflate(inflater, parent, false)
    return CountryHolder(binding)
  }

  override fun onBindViewHolder(holder: CountryHolder, position: Int) {
    holder.bind(countryList[position])
  }

  override fun getItemCount(): Int = countryList.size

  inner class CountryHolder(val binding: CountryListItemLayoutBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(country: Country) {
      val name = country.name + " " + country.dialCode
      binding.apply {
        title.text = name
        icCheck.visibility =
          if (selectedCountryName == country.name || selectedCountryName == name) {
            View.VISIBLE
          } else {
            View.GONE
          }

        root.setOnClickListener {
          itemClick(country)
        }
      }
    }

  }
}

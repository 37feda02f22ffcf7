/*
 * Supplies the two pages of the tariffs pager. Position 0 builds a TariffFragment and position 1 a
 * TariffOptionsFragment. Any other position falls back to TariffFragment, so the pager never gets
 * a missing page.
 */
package am.ggtaxi.main.ggdriver.ui.tariffscontainer.adapter

import am.ggtaxi.main.ggdriver.ui.tariff.TariffFragment
import am.ggtaxi.main.ggdriver.ui.tariffoptions.TariffOptionsFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class TariffContainerAdapter(fm: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fm, lifecycle) {

    override fun createFragment(position: Int): Fragment =
        when (position) {
            0 -> TariffFragment()
            1 -> TariffOptionsFragment()
            else -> TariffFragment()
        }

    override fun getItemCount(): Int = TAB_COUNT

    companion object {
        /**
         * Must agree with the number of tab labels in TariffsContainerFragment.
         */
        private const val TAB_COUNT = 2
    }
}

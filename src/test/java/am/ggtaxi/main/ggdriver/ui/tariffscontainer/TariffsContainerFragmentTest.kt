/*
 * Checks that tariff and option toggles made in the tariffs container reach the backend and show
 * again after reopening. Lookups walk the fragment tree: screen polls a fragment manager, either
 * the nav host's or a given fragment's children, for a resumed fragment of the requested type that
 * has a view. tile finds the home row by its title, and rows maps every row of the tariff or
 * option list by its name. The test toggles Comfort and Pet, waits for the admin state to reflect
 * them, leaves with back and reopens to read the indicators again.
 */
package am.ggtaxi.main.ggdriver.ui.tariffscontainer

import am.ggtaxi.main.ggdriver.AppTest
import am.ggtaxi.main.ggdriver.R
import am.ggtaxi.main.ggdriver.ui.home.HomeFragment
import am.ggtaxi.main.ggdriver.ui.maindriver.DriverMainActivity
import am.ggtaxi.main.ggdriver.ui.tariff.TariffFragment
import am.ggtaxi.main.ggdriver.ui.tariffoptions.TariffOptionsFragment

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.tabs.TabLayout

import org.junit.Assert.assertEquals
import org.junit.Test

class TariffsContainerFragmentTest : AppTest() {

    private lateinit var activity: DriverMainActivity

    @Suppress("UNCHECKED_CAST")
    private fun <T : Fragment> screen(type: Class<T>, inside: Fragment? = null): T {
        var found: Fragment? = null
        waitFor {
            val fragments = (inside?.childFragmentManager ?: activity.supportFragmentManager
                .findFragmentById(R.id.main_nav_host_fragment)?.childFragmentManager)?.fragments
            // lastOrNull picks the newest matching fragment, and isResumed skips any that are not
            // yet, or no longer, resumed.
            found = fragments?.lastOrNull { type.isInstance(it) && it.isResumed && it.view != null }
            found != null
        }
        return found as T
    }

    /** The home tile titled [title]. */
    private fun tile(title: Int): View? {
        val list = screen(HomeFragment::class.java).requireView().findViewById<RecyclerView>(R.id.recycler_view_home)
        // Only rows laid out right now are seen, so an off-screen tile gives null and the caller
        // keeps waiting.
        return (0 until list.childCount).map { list.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(R.id.home_item_text_pr).text == app.getString(title) }
    }

    /** Every list_item_tariff row under [root] by its name. */
    private fun rows(root: View): Map<String, View> {
        val found = mutableMapOf<String, View>()
        fun walk(v: View) {
            // A row is recognised by its direct parent being one of the two lists, so views nested
            // inside a row are never taken as rows; a repeated name keeps the last row found.
            if ((v.parent as? View)?.id in listOf(R.id.tariff_list, R.id.mTariffOptionsRV))
                found[v.findViewById<TextView>(R.id.desc_text_view).text.toString()] = v
            if (v is ViewGroup) (0 until v.childCount).forEach { walk(v.getChildAt(it)) }
        }
        walk(root)
        return found
    }

    /**
     * The green indicator's visibility is the only signal read for whether a row is on.
     */
    private fun active(row: View) = row.findViewById<View>(R.id.green_indicator_image_view).visibility == View.VISIBLE

    private fun openTariffs(): TariffsContainerFragment {
        waitFor { tile(R.string.tariff) != null }
        tile(R.string.tariff)!!.performClick()
        return screen(TariffsContainerFragment::class.java)
    }

    @Test
    fun tariffAndOptionTogglesReachTheBackendAndShowOnReopening() {
        signIn()
        activity = startApp(DriverMainActivity::class.java)
        var container = openTariffs()
        var tariffs = screen(TariffFragment::class.java, container).requireView()
        waitFor { rows(tariffs).keys.containsAll(listOf("Economy", "Comfort", "Delivery")) }
        assertEquals(listOf("Taxi", "Delivery"), listOf(0, 1).map {
            (tariffs.findViewById<RecyclerView>(R.id.tariff_display_name_rv).getChildAt(it)
                .findViewById<TextView>(R.id.item_display_name_tv)).text.toString()
        })
        assertEquals(mapOf("Economy" to true, "Comfort" to false, "Delivery" to false), rows(tariffs).mapValues { active(it.value) })
        rows(tariffs).getValue("Comfort").performClick()
        // The click updates the row at once, before the backend's state is checked.
        assertEquals(true, active(rows(tariffs).getValue("Comfort")))

        // Tab 1 holds the options page, which is a second child fragment of the container.
        container.requireView().findViewById<TabLayout>(R.id.mTariffTabLayout).getTabAt(1)!!.select()
        var options = screen(TariffOptionsFragment::class.java, container).requireView()
        waitFor { rows(options).size == 3 }
        assertEquals(listOf(false, false, false), rows(options).values.map { active(it) })
        rows(options).getValue("Pet").performClick()

        // Both reach the stand-in, and the reopened pages show them.
        waitFor {
            val driver = admin("GET", "state").getJSONArray("drivers").getJSONObject(0)
            // Both tariff "2" and option "2" must read true in the first driver's state.
            driver.getJSONObject("tariffs").getBoolean("2") && driver.getJSONObject("options").getBoolean("2")
        }
        // Back leaves the container, so reopening builds fresh pages that load their state again.
        activity.onBackPressedDispatcher.onBackPressed()
        container = openTariffs()
        tariffs = screen(TariffFragment::class.java, container).requireView()
        // Waiting for all three rows keeps the check from running on a half-filled list.
        waitFor { rows(tariffs).size == 3 }
        assertEquals(mapOf("Economy" to true, "Comfort" to true, "Delivery" to false), rows(tariffs).mapValues { active(it.value) })
        container.requireView().findViewById<TabLayout>(R.id.mTariffTabLayout).getTabAt(1)!!.select()
        options = screen(TariffOptionsFragment::class.java, container).requireView()
        waitFor { rows(options).size == 3 }
        assertEquals(mapOf("Child seat" to false, "Pet" to true, "Air conditioner" to false), rows(options).mapValues { active(it.value) })
    }
}

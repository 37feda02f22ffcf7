package am.ggtaxi.main.ggdriver.ui.neworder

import am.ggtaxi.main.ggdriver.AppTest
import am.ggtaxi.main.ggdriver.R
import am.ggtaxi.main.ggdriver.ui.maindriver.DriverMainActivity

import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.navigation.Navigation

import org.json.JSONObject

/** Base of the order tests: the driver online on the main screen, orders offered by the stand-in's dispatcher side. */
abstract class OrderAppTest : AppTest() {

    private fun driver() = admin("GET", "state").getJSONArray("drivers").getJSONObject(0)

    /** Signs in, starts the main screen and goes online with home's connect button once the socket is up. */
    fun startOnline(): DriverMainActivity {
        signIn()
        val main = startApp(DriverMainActivity::class.java)
        waitFor { driver().getBoolean("connected") && main.findViewById<View>(R.id.status_connect_btn) != null }
        main.findViewById<View>(R.id.status_connect_btn).performClick()
        waitFor { driver().getBoolean("online") }
        return main
    }

    /** Every fragment of [type] the activity holds, shown dialogs and nested fragments included. */
    fun <T> fragments(activity: FragmentActivity, type: Class<T>): List<T> {
        fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
        return all(activity.supportFragmentManager).filter { type.isInstance(it) }.map { type.cast(it) }
    }

    /** Waits for a fragment of [type] with its view and returns it. */
    fun <T : Fragment> shown(activity: FragmentActivity, type: Class<T>): T {
        waitFor { fragments(activity, type).any { it.isResumed && it.view != null } }
        return fragments(activity, type).last { it.isResumed && it.view != null }
    }

    fun destination(main: DriverMainActivity) =
        Navigation.findNavController(main, R.id.main_nav_host_fragment).currentDestination?.id

    /** The stand-in's record of an order: statusId, seen, canceledByPartner, ... */
    fun adminOrder(id: Int): JSONObject {
        val orders = admin("GET", "state").getJSONArray("orders")
        return (0 until orders.length()).map { orders.getJSONObject(it) }.first { it.getInt("orderId") == id }
    }

    /** Has the stand-in offer an order ([body] for admin POST orders) and accepts it in the offer; the driver map opens. */
    fun acceptOrder(main: DriverMainActivity, body: String = "{}"): Int {
        val id = admin("POST", "orders", body).getInt("orderId")
        shown(main, NewOrderDialogFragment::class.java).requireView().findViewById<View>(R.id.cl_order_confirm).performClick()
        waitFor { destination(main) == R.id.driverMapFragment }
        return id
    }
}

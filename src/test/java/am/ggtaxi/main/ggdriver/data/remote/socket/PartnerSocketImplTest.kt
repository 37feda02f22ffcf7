package am.ggtaxi.main.ggdriver.data.remote.socket

import am.ggtaxi.main.ggdriver.AppTest
import am.ggtaxi.main.ggdriver.R
import am.ggtaxi.main.ggdriver.domain.preference.AppPreferences
import am.ggtaxi.main.ggdriver.ui.maindriver.DriverMainActivity

import android.view.View

import org.junit.Test
import org.koin.core.context.GlobalContext

class PartnerSocketImplTest : AppTest() {

    /**
     * The main screen's socket connects with the driver's token, and the dispatcher's "omw"
     * reaches the app: the flag the driver map reads is set and the top notification shows.
     */
    @Test
    fun onMyWayFromTheDispatcherReachesTheApp() {
        signIn()
        val main = startApp(DriverMainActivity::class.java)
        waitFor { admin("GET", "state").getJSONArray("drivers").getJSONObject(0).getBoolean("connected") }

        val order = admin("POST", "orders").getInt("orderId")
        admin("POST", "orders/$order/omw")
        val omw = main.getString(R.string.customer_omw)
        waitFor {
            val shown = ArrayList<View>().also { main.window.decorView.findViewsWithText(it, omw, View.FIND_VIEWS_WITH_TEXT) }
            GlobalContext.get().get<AppPreferences>().isOnMyWay && shown.isNotEmpty()
        }
    }
}

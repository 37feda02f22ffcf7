package am.ggtaxi.main.ggdriver.data.remote.socket

import am.ggtaxi.main.ggdriver.AppTest
import am.ggtaxi.main.ggdriver.domain.preference.AppPreferences
import am.ggtaxi.main.ggdriver.ui.maindriver.DriverMainActivity

import org.junit.Test
import org.koin.core.context.GlobalContext

class PartnerSocketImplTest : AppTest() {

    /** J39: the main screen's socket connects with the driver's token, and the dispatcher's "omw" reaches the app. */
    @Test
    fun onMyWayFromTheDispatcherReachesTheApp() {
        signIn()
        startApp(DriverMainActivity::class.java)
        waitFor { admin("GET", "state").getJSONArray("drivers").getJSONObject(0).getBoolean("connected") }

        val order = admin("POST", "orders").getInt("orderId")
        admin("POST", "orders/$order/omw")
        waitFor { GlobalContext.get().get<AppPreferences>().isOnMyWay }
    }
}

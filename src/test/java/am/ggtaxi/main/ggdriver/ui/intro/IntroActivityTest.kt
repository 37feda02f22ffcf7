/*
 * Checks IntroActivity's routing: a signed-out start reaches LoginMainActivity, and after signIn
 * it reaches DriverMainActivity, whose session is read back from Koin.
 */
package am.ggtaxi.main.ggdriver.ui.intro

import am.ggtaxi.main.ggdriver.AppTest
import am.ggtaxi.main.ggdriver.data.UserInfoNew
import am.ggtaxi.main.ggdriver.ui.loginui.LoginMainActivity
import am.ggtaxi.main.ggdriver.ui.maindriver.DriverMainActivity

import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.context.GlobalContext

class IntroActivityTest : AppTest() {

    @Test
    fun signedOutStartReachesLogin() {
        // The test passes once startApp reaches the login screen.
        startApp(LoginMainActivity::class.java)
    }

    @Test
    fun signedInStartReachesMainScreen() {
        signIn()
        startApp(DriverMainActivity::class.java)
        // The stored session is read back with the user type the login gave.
        assertEquals("DRIVER", GlobalContext.get().get<UserInfoNew>().userType)
    }
}

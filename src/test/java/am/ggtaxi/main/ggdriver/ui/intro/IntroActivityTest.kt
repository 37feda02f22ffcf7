package am.ggtaxi.main.ggdriver.ui.intro

import am.ggtaxi.main.ggdriver.AppTest
import am.ggtaxi.main.ggdriver.ui.loginui.LoginMainActivity
import am.ggtaxi.main.ggdriver.ui.maindriver.DriverMainActivity

import org.junit.Test

class IntroActivityTest : AppTest() {

    @Test
    fun signedOutStartReachesLogin() {
        startApp(LoginMainActivity::class.java)
    }

    @Test
    fun signedInStartReachesMainScreen() {
        signIn()
        startApp(DriverMainActivity::class.java)
    }
}

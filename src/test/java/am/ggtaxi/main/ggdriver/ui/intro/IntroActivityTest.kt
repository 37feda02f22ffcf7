package am.ggtaxi.main.ggdriver.ui.intro

import am.ggtaxi.main.ggdriver.AppTest
import am.ggtaxi.main.ggdriver.ui.loginui.LoginMainActivity

import org.junit.Test
import org.robolectric.Robolectric

class IntroActivityTest : AppTest() {

    @Test
    fun signedOutStartReachesLogin() {
        Robolectric.buildActivity(IntroActivity::class.java).setup()
        follow(LoginMainActivity::class.java)
    }
}

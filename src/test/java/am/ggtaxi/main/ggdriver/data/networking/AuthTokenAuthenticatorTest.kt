package am.ggtaxi.main.ggdriver.data.networking

import am.ggtaxi.main.ggdriver.AppTest
import am.ggtaxi.main.ggdriver.domain.preference.AppPreferences
import am.ggtaxi.main.ggdriver.manager.IntercomManager
import am.ggtaxi.main.ggdriver.ui.intro.IntroActivity

import android.content.Intent

import com.jakewharton.processphoenix.ProcessPhoenix

import io.intercom.android.sdk.Intercom

import okhttp3.OkHttpClient

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** A 401 whose token refresh fails ends the session and restarts the app at IntroActivity. */
class AuthTokenAuthenticatorTest : AppTest() {

    @Test
    fun failedRefreshLogsOutAndRestartsAtIntro() {
        signIn()
        // Logging into Intercom first, and waiting until it has a user id, means the null check at
        // the end shows that logout cleared it.
        GlobalContext.get().get<IntercomManager>().logInIntercom()
        waitFor { Intercom.client().userId != null }
        admin("POST", "tokens/expire", """{"revokeRefresh":true}""")

        // The signed-in start reads the user config: 401, refresh refused.
        Robolectric.buildActivity(IntroActivity::class.java).setup()
        var restart: Intent? = null
        waitFor {
            // Each poll takes the next started intent; any that is not the ProcessPhoenix one is
            // consumed and dropped.
            restart = shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == ProcessPhoenix::class.java.name }
            restart != null
        }
        // ProcessPhoenix carries the activities to start after the restart in this extra, and
        // single() fails unless there is exactly one.
        @Suppress("DEPRECATION")
        val intents = restart!!.getParcelableArrayListExtra<Intent>("phoenix_restart_intents")!!
        assertEquals(IntroActivity::class.java.name, intents.single().component!!.className)
        assertNull(Intercom.client().userId)
        val pref = GlobalContext.get().get<AppPreferences>()
        assertFalse(pref.inIntercomLogged)
        // orEmpty lets a null token pass as well as an empty one.
        assertEquals("", pref.userToken.orEmpty())
        // Calls still answered 401 refresh too; let them end before Koin stops.
        waitFor { GlobalContext.get().get<OkHttpClient>(named("gzipOkHttpClient")).dispatcher.runningCallsCount() == 0 }
    }
}

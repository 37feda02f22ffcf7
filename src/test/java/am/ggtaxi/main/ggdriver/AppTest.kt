package am.ggtaxi.main.ggdriver

import android.Manifest
import android.app.Activity
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

import androidx.browser.customtabs.CustomTabsService
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import am.ggtaxi.main.ggdriver.data.remote.util.NoConnection
import am.ggtaxi.main.ggdriver.data.remote.util.Success
import am.ggtaxi.main.ggdriver.domain.interactor.auth.bypsw.AuthInteractor
import am.ggtaxi.main.ggdriver.ui.home.HomeFragment
import am.ggtaxi.main.ggdriver.ui.intro.IntroActivity

import java.net.URI
import java.time.Duration

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

import org.junit.After
import org.junit.AfterClass
import org.junit.Before
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder

import standin.Backend

/**
 * Base of the tests that run the app as Android starts it (DriverApplication, then its screens)
 * against the backend stand-in, which listens where BuildConfig points the app (-Pstandin).
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    companion object {
        lateinit var backend: Backend

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            backend = Backend.start(URI(BuildConfig.NEW_BASE_URL).port, URI(BuildConfig.SOCKET_URL).port)
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() = backend.close()
    }

    val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUpDevice() {
        // A device has an ANDROID_ID: SharedCoderUtils salts the stored preferences with it (the
        // JVM's PBEWithMD5AndDES takes an 8-byte salt).
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "0123abcd")
        Settings.System.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "0123abcd")
        // A device always has the global zen_mode (0 = Do Not Disturb off); the order sounds read it.
        Settings.Global.putInt(app.contentResolver, "zen_mode", 0)
        // Every sound the app plays (res/raw) lasts a second.
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider { org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(1000, 0) }
        // No Custom Tabs browser service on the device: the app's tabs open without a session.
        shadowOf(app).declareActionUnbindable(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION)
        shadowOf(app).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.POST_NOTIFICATIONS
        )
    }

    @After
    fun stopApp() = try {
        services.values.forEach { it.onDestroy() }
        // The order LiveData singletons outlive this test: a postValue still queued when the looper
        // is reset would block every later postValue, so the queued work runs now.
        shadowOf(Looper.getMainLooper()).idle()
        // As at a process's end, this test's socket to the stand-in closes and its screens leave the Dispatcher.
        GlobalContext.getOrNull()?.getOrNull<am.ggtaxi.main.ggdriver.domain.repository.socket.PartnerSocket>()?.disconnectSocket()
        (am.ggtaxi.main.ggdriver.utils.dispachers.Dispatcher::class.java.getDeclaredField("subscribers")
            .apply { isAccessible = true }.get(am.ggtaxi.main.ggdriver.utils.dispachers.Dispatcher) as MutableCollection<*>).clear()
        // The next test is a new process: the location singletons must not keep this test's context or fix.
        for ((type, field) in listOf(am.ggtaxi.main.ggdriver.location.LocationHelper::class.java to "context",
                am.ggtaxi.main.ggdriver.location.FusedLocationManager::class.java to "lastKnownLocation"))
            type.getDeclaredField(field).apply { isAccessible = true }.set(null, null)
    } finally {
        stopKoin()
    }

    /** Signs the seeded driver in through the app's own login (AuthInteractor). */
    fun signIn() = runBlocking {
        val state = GlobalContext.get().get<AuthInteractor>().login(Backend.SEED_PHONE, Backend.SEED_PASSWORD)
            .first { it !is NoConnection }
        check(state is Success) { "sign-in failed: $state" }
    }

    /** Starts the app at its launcher, IntroActivity, and follows it to the screen it opens. */
    fun <T : Activity> startApp(type: Class<T>): T {
        Robolectric.buildActivity(IntroActivity::class.java).setup()
        return follow(type)
    }

    /** The services the app started, created and running as Android would run them. */
    val services = mutableMapOf<String, Service>()

    /** Runs the main looper, while the app's background work goes on, until [done] holds. */
    fun waitFor(timeoutMs: Long = 15_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            runStartedServices()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun runStartedServices() {
        while (true) {
            val intent = shadowOf(app).nextStartedService ?: return
            val name = intent.component!!.className
            val service = services.getOrPut(name) {
                Robolectric.buildService(Class.forName(name) as Class<Service>, intent).create().get()
            }
            service.onStartCommand(intent, 0, services.size)
        }
    }

    /** The screen of [type] that the main graph of [activity] shows, once it is resumed. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Fragment> screen(activity: FragmentActivity, type: Class<T>): T {
        var found: Fragment? = null
        waitFor {
            found = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment)
                ?.childFragmentManager?.fragments?.lastOrNull { type.isInstance(it) && it.isResumed && it.view != null }
            found != null
        }
        return found as T
    }

    /** The home tile titled [title] on the main screen of [activity]; [scrolled] scrolls the tiles to their end first. */
    fun tile(activity: FragmentActivity, title: Int, scrolled: Boolean = false): View? {
        val list = screen(activity, HomeFragment::class.java).requireView().findViewById<RecyclerView>(R.id.recycler_view_home)
        if (scrolled) list.scrollToPosition((list.adapter?.itemCount ?: 1) - 1)
        return (0 until list.childCount).map { list.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(R.id.home_item_text_pr).text == app.getString(title) }
    }

    /** Swipes a SwipeButton from its start to its end, as the driver's finger would. */
    fun swipe(button: View) {
        fun touch(action: Int, x: Float) {
            val now = SystemClock.uptimeMillis()
            val event = MotionEvent.obtain(now, now, action, x, button.height / 2f, 0)
            button.dispatchTouchEvent(event)
            event.recycle()
        }
        touch(MotionEvent.ACTION_DOWN, 10f)
        for (x in 20 until button.width step 20) touch(MotionEvent.ACTION_MOVE, x.toFloat())
        touch(MotionEvent.ACTION_MOVE, button.width - 1f)
        touch(MotionEvent.ACTION_UP, button.width - 1f)
    }

    /** An MTS SIM in the device, which the app may read (READ_PHONE_STATE): the Viva promo and data share look for it. */
    fun mtsSim() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        val sim = SubscriptionInfoBuilder.newBuilder().setId(1).setCarrierId(1).buildSubscriptionInfo()
        shadowOf(app.getSystemService(SubscriptionManager::class.java)).setActiveSubscriptionInfoList(listOf(sim))
        val phone = app.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        shadowOf(phone).setTelephonyManagerForSubscriptionId(1, phone)
        shadowOf(phone).setSimOperatorName("MTS Armenia")
    }

    /** Calls the stand-in's dispatcher side, e.g. admin("POST", "orders", """{"lat":40.18}"""), admin("GET", "state"). */
    fun admin(method: String, path: String, body: String = "{}"): org.json.JSONObject {
        val c = java.net.URL(BuildConfig.API_URL + "admin/" + path).openConnection() as java.net.HttpURLConnection
        c.requestMethod = method
        c.setRequestProperty("Content-Type", "application/json")
        if (method != "GET") c.apply { doOutput = true }.outputStream.use { it.write(body.toByteArray()) }
        val text = (if (c.responseCode < 400) c.inputStream else c.errorStream).use { it.readBytes().decodeToString() }
        check(c.responseCode < 400) { "admin $method $path: ${c.responseCode} $text" }
        return org.json.JSONObject(text)
    }

    /** Waits for the app to start an activity of [type], and starts it as Android would. */
    fun <T : Activity> follow(type: Class<T>, timeoutMs: Long = 15_000): T {
        var intent: Intent? = null
        waitFor(timeoutMs) {
            intent = shadowOf(app).nextStartedActivity
            intent != null && intent!!.component?.className == type.name
        }
        return Robolectric.buildActivity(type, intent).setup().also { controller = it }.get()
    }

    /** The controller of the activity that [follow] started last, e.g. to recreate it as a rotation would. */
    lateinit var controller: ActivityController<out Activity>
}

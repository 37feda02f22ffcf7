/*
 * Checks that signing in and starting the main screen brings the background service up in the
 * foreground. It then checks that GPS fixes given to the shadow LocationManager become the
 * driver's position in the backend state that admin returns. All the waiting goes through
 * AppTest's waitFor, so the position check passes as soon as the backend holds the last fix.
 */
package am.ggtaxi.main.ggdriver.service.gg

import am.ggtaxi.main.ggdriver.AppTest
import am.ggtaxi.main.ggdriver.ui.maindriver.DriverMainActivity

import android.location.Location
import android.location.LocationManager
import android.os.Looper

import org.junit.Assert.assertNotNull
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class GGBackgroundServiceTest : AppTest() {

    /** The service Intro starts goes foreground, and GPS fixes reach the stand-in as PUT partners/accounts/location. */
    @Test
    fun fixesFedToTheDeviceReachTheBackend() {
        signIn()
        startApp(DriverMainActivity::class.java)
        val service = services.getValue(GGBackgroundService::class.java.name)
        assertNotNull(shadowOf(service).lastForegroundNotification)

        val gps = shadowOf(app.getSystemService(LocationManager::class.java))
        // The fused provider asks for fixes at least 5 s and 20 m apart.
        for (i in 0..2) {
            // Each fix moves 0.001 degrees and 5 s further on. The third fix (i = 2) is 40.1900 +
            // 0.002 = 40.192 and 44.5200 + 0.002 = 44.522, which are the values the wait below
            // expects.
            gps.simulateLocation(fix(40.1900 + i * 0.001, 44.5200 + i * 0.001, i * 5_000L))
            // Runs the queued main-looper tasks so the location callback for this fix is delivered
            // before the next fix is fed in.
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Only the third fix matches both coordinates, so this holds once the last update has
        // reached the backend.
        waitFor { driver().getDouble("lat") == 40.192 && driver().getDouble("lng") == 44.522 }
    }

    private fun driver() = admin("GET", "state").getJSONArray("drivers").getJSONObject(0)

    /**
     * Builds a GPS fix with 5 m accuracy. time is the wall clock shifted by atMs, and
     * elapsedRealtimeNanos is atMs in nanoseconds, so 5_000 ms becomes 5_000_000_000 ns.
     */
    private fun fix(lat: Double, lng: Double, atMs: Long) = Location(LocationManager.GPS_PROVIDER).apply {
        latitude = lat; longitude = lng; accuracy = 5f
        time = System.currentTimeMillis() + atMs
        elapsedRealtimeNanos = atMs * 1_000_000
    }
}

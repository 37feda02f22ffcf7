/*
 * Drives LocationPermissionActivity in two modes. Foreground mode is used when the intent has no
 * extra, and background mode when permission_mode holds PermissionMode.BACKGROUND's ordinal. Each
 * test taps accept, checks which permissions the shadow activity recorded, then grants them
 * through answer. Foreground mode then hands over to IntroActivity and login, while background
 * mode finishes with RESULT_OK.
 */
package am.ggtaxi.main.ggdriver.ui.locationpermission

import am.ggtaxi.main.ggdriver.AppTest
import am.ggtaxi.main.ggdriver.R
import am.ggtaxi.main.ggdriver.enums.PermissionMode
import am.ggtaxi.main.ggdriver.ui.intro.IntroActivity
import am.ggtaxi.main.ggdriver.ui.loginui.LoginMainActivity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The location-permission screen in both modes. */
class LocationPermissionActivityTest : AppTest() {

    @Test
    fun foregroundModeAsksLocationThenTheStartGoesOn() {
        // The driver has allowed approximate location only.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // Started with no permission_mode extra, so the screen runs in foreground mode.
        val screen = startApp(LocationPermissionActivity::class.java)

        screen.findViewById<View>(R.id.accept_btn).performClick()
        val asked = shadowOf(screen).lastRequestedPermission
        // Both fine and coarse are requested, in that order, although only fine was denied.
        assertEquals(listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
            asked.requestedPermissions.toList())
        answer(screen, asked.requestCode, asked.requestedPermissions)

        // After the grant the screen moves on to IntroActivity, which sends a signed-out app to
        // login.
        follow(IntroActivity::class.java)
        follow(LoginMainActivity::class.java)
    }

    @Test
    fun backgroundModeAsksBackgroundLocationAndReturnsOk() {
        // As HomeFragment opens it; the driver has been told why before.
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_BACKGROUND_LOCATION, true)
        val intent = Intent(app, LocationPermissionActivity::class.java)
            .putExtra("permission_mode", PermissionMode.BACKGROUND.ordinal)
        // Built directly with the extra on its launch intent, unlike startApp.
        val screen = Robolectric.buildActivity(LocationPermissionActivity::class.java, intent).setup().get()

        screen.findViewById<View>(R.id.accept_btn).performClick()
        val asked = shadowOf(screen).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION), asked.requestedPermissions.toList())
        answer(screen, asked.requestCode, asked.requestedPermissions)

        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertTrue(screen.isFinishing)
    }

    /** The driver allows what the screen asked for. */
    private fun answer(screen: Activity, requestCode: Int, permissions: Array<String>) {
        // Grants in the shadow app first so later permission checks agree with the callback. The
        // array holds PERMISSION_GRANTED for each requested name.
        shadowOf(app).grantPermissions(*permissions)
        screen.onRequestPermissionsResult(requestCode, permissions, IntArray(permissions.size) { PackageManager.PERMISSION_GRANTED })
    }
}

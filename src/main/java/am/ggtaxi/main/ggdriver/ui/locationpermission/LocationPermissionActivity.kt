/*
 * Asks the driver for location access in one of two modes chosen by the launching intent. In
 * foreground mode the accept button requests fine and coarse location together and, once both are
 * held, replaces this screen with IntroActivity. In background mode it asks for background
 * location, by system dialog or through the app's settings page, and reports RESULT_OK to the
 * caller when granted or RESULT_CANCELED when closed. Denials show a snackbar leading to the
 * settings page, and returning from there re-checks the grants for the current mode.
 */
package am.ggtaxi.main.ggdriver.ui.locationpermission

import am.ggtaxi.main.ggdriver.R
import am.ggtaxi.main.ggdriver.databinding.LocationPermissionLayoutBinding
import am.ggtaxi.main.ggdriver.enums.PermissionMode
import am.ggtaxi.main.ggdriver.ui.intro.IntroActivity

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.view.isVisible

import com.google.android.material.snackbar.Snackbar

class LocationPermissionActivity : AppCompatActivity() {
    private lateinit var binding: LocationPermissionLayoutBinding
    /**
     * Holds the PermissionMode ordinal read from the intent in onCreate and stays FOREGROUND when
     * the extra is absent; every launcher callback and click handler branches on it.
     */
    private var mode = PermissionMode.FOREGROUND.ordinal

    /**
     * Granted reports RESULT_OK to the caller and closes; denied falls back to the snackbar.
     * Launchers are registered as fields so registration happens during construction, before the
     * activity is started, which the Activity Result API requires.
     */
    private val backgroundLocationPermission = registerForActivityResult(ActivityResultContracts.RequestPermission())
    { isGranted ->
        if (isGranted){
            setResult(RESULT_OK)
            finish()
        } else {
            openSnackBar()
        }
    }

    /**
     * Any denied entry in the fine/coarse result map keeps the user here with the snackbar; the
     * flow continues to IntroActivity only when no value is false.
     */
    private val requestPermissionsResult = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions())
    { results ->
        if (!results.containsValue(false)) {
            startActivity(Intent(this, IntroActivity::class.java))
            finish()
        } else {
            openSnackBar()
        }
    }

    /**
     * The returned result is ignored and the grants are re-checked instead, since the user may or
     * may not have changed them in settings; if they are still missing, nothing happens and the
     * screen stays open for another try.
     */
    private val openSettingsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (mode == PermissionMode.FOREGROUND.ordinal) {
            // Below M this condition is false, so returning from settings leaves the screen as it
            // is.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                        && hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                Intent(this, IntroActivity::class.java).also {
                    finish()
                    startActivity(it)
                }
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && ActivityCompat.checkSelfPermission(this,
                    Manifest.permission.ACCESS_BACKGROUND_LOCATION ) == PackageManager.PERMISSION_GRANTED)
            {
                setResult(RESULT_OK)
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LocationPermissionLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)

        mode = intent?.getIntExtra("permission_mode", PermissionMode.FOREGROUND.ordinal) ?: PermissionMode.FOREGROUND.ordinal

        // Foreground mode shows a continue button with no close option; background mode shows an
        // open-settings button plus a close button that returns RESULT_CANCELED.
        if (mode == PermissionMode.FOREGROUND.ordinal) {
            binding.acceptBtn.text = getString(R.string.sms_login_continue)
            binding.closeBtn.isVisible = false
        } else {
            binding.acceptBtn.text = getString(R.string.open_setting)
            binding.closeBtn.isVisible = true
        }

        binding.acceptBtn.setOnClickListener {
            if (mode == PermissionMode.FOREGROUND.ordinal) {
                requestForegroundPermissions()
            } else {
                requestBackgroundPermissions()
            }
        }

        binding.closeBtn.setOnClickListener {
            setResult(RESULT_CANCELED)
            finish()
        }
    }

    /**
     * Below Q, or when already granted, the result is RESULT_OK at once. Otherwise the system
     * dialog is used only when a rationale should be shown; in the other case the app details page
     * is opened directly through openSettingsLauncher, whose callback re-checks the grant.
     */
    private fun requestBackgroundPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && ActivityCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION ) != PackageManager.PERMISSION_GRANTED)
        {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_BACKGROUND_LOCATION)){
                backgroundLocationPermission.launch(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
            } else {
                Intent().apply {
                    action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    data = Uri.fromParts("package", "am.ggtaxi.main.ggdriver", null)
                }.also { openSettingsLauncher.launch(it) }
            }
        } else {
            setResult(RESULT_OK)
            finish()
        }
    }

    /**
     * The Settings action opens this app's details page through openSettingsLauncher, so the
     * return is handled by the same mode-dependent re-check.
     */
    private fun openSnackBar() {
        Snackbar.make(
            binding.root,
            getString(R.string.location_permission_msg),
            Snackbar.LENGTH_LONG
        ).setAction(R.string.settings) {
            Intent().apply {
                action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                data = Uri.fromParts("package", "am.ggtaxi.main.ggdriver", null)
            }.also { openSettingsLauncher.launch(it) }
        }.show()
    }

    private fun requestForegroundPermissions() {
        val permissionsArray = arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
        // The request is made when fine or coarse is missing, as the intro screen requires both.
        // Holding both goes straight to the intro screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
            (!hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)
            || !hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION))) {
            requestPermissionsResult.launch(permissionsArray)
        } else {
            Intent(this, IntroActivity::class.java).also {
                finish()
                startActivity(it)
            }
        }
    }

    // Background location is treated as granted below Android Q.
    private fun hasPermission(permission: String): Boolean {
        // Example: on Android P a query for ACCESS_BACKGROUND_LOCATION returns true without a
        // check, while fine or coarse location is still checked against the actual grant.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && permission == Manifest.permission.ACCESS_BACKGROUND_LOCATION
                || ActivityCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED
    }
}

/*
 * Runs the startup screen: it checks Google Play services, then location and storage permissions,
 * then starts the progress shown by ProgressConfig. That progress calls back into the activity for
 * GPS checks, sign-in detection and the final notification permission, and the flow ends on the
 * login or main driver screen. Losing the network pauses the progress and shows a reusable dialog.
 * When the network returns, the progress resumes and the user config is loaded if an authorization
 * is stored. Push extras (title, body, simple_push) are taken from the launching or a later intent
 * and passed to the next screen.
 */
package am.ggtaxi.main.ggdriver.ui.intro

import am.ggtaxi.main.ggdriver.R
import am.ggtaxi.main.ggdriver.activity.BaseActivity
import am.ggtaxi.main.ggdriver.data.UserConfig
import am.ggtaxi.main.ggdriver.databinding.IntroLayoutBinding
import am.ggtaxi.main.ggdriver.enums.PermissionMode
import am.ggtaxi.main.ggdriver.helper.CommonHelper
import am.ggtaxi.main.ggdriver.helper.LogHelper
import am.ggtaxi.main.ggdriver.helper.PermissionHelper
import am.ggtaxi.main.ggdriver.helper.SharedPreferenceHelper
import am.ggtaxi.main.ggdriver.listener.ProgressCheckingListener
import am.ggtaxi.main.ggdriver.location.LocationHelper
import am.ggtaxi.main.ggdriver.manager.FirebaseAnalyticsLogs
import am.ggtaxi.main.ggdriver.manager.NetworkConnectionStateListener
import am.ggtaxi.main.ggdriver.service.gg.GGBackgroundService
import am.ggtaxi.main.ggdriver.ui.intro.viewmodel.IntroViewModel
import am.ggtaxi.main.ggdriver.ui.locationpermission.LocationPermissionActivity
import am.ggtaxi.main.ggdriver.ui.loginui.LoginMainActivity
import am.ggtaxi.main.ggdriver.ui.maindriver.DriverMainActivity
import am.ggtaxi.main.ggdriver.ui.maintenance.MaintenanceActivity
import am.ggtaxi.main.ggdriver.utils.ProgressConfig
import am.ggtaxi.main.ggdriver.utils.extensions.alert
import am.ggtaxi.main.ggdriver.utils.extensions.negativeButton
import am.ggtaxi.main.ggdriver.utils.extensions.onBackPressedCustomAction
import am.ggtaxi.main.ggdriver.utils.extensions.positiveButton

import android.Manifest
import android.app.ActivityManager
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.material.snackbar.Snackbar

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.viewModel

import java.net.HttpURLConnection

/**
 * Pausing and resuming go through two handles: progressConfig, which is null until
 * startProgressBar runs, so earlier calls through it do nothing, and ProgressConfig.getInstance(),
 * which this class calls at any time.
 */
class IntroActivity : BaseActivity() {

    /**
     * Set in onCreate and cleared in onDestroy; the binding!! uses assume they run between those
     * two points.
     */
    private var binding: IntroLayoutBinding? = null
    private val introViewModel: IntroViewModel by viewModel()
    /**
     * Started only when initAllReceivers finds no internet, and stopped in onDestroy; each change
     * is passed to inNetworkAvailable.
     */
    private val networkStateListener = NetworkConnectionStateListener(::inNetworkAvailable)
    /**
     * Written only by initUserInfo; openPages reads it, and the default false sends the user to
     * login.
     */
    private var isSigned = false
    private var pushTitle: String? = null
    private var pushMessage: String? = null
    private var dialog: Dialog? = null
    /**
     * Defaults to true, the same default every read of the simple_push extra uses.
     */
    private var isSimplePush = true
    /**
     * After startProgressBar, this is the object returned by ProgressConfig.getInstance(), because
     * apply returns its receiver.
     */
    private var progressConfig: ProgressConfig? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = IntroLayoutBinding.inflate(layoutInflater)
        setContentView(binding!!.root)

        // Needs binding, so it must follow the inflate above.
        initProgressBar()

        //store state of first start
        SharedPreferenceHelper.storeBooleanInPreference("first_start", true)

        // When Play services do not report SUCCESS, the permission flow never starts and the
        // screen shows only the resolution dialog, if there is one.
        if (checkGooglePlayServices()) {
            initPermissions()
        }

        isSimplePush = intent.getBooleanExtra("simple_push", true)
        pushTitle = intent.getStringExtra("title")
        pushMessage = intent.getStringExtra("body")
        // The extras bundle is read again only when neither title nor body came through.
        // isSimplePush defaults to true when the key is absent.
        if (intent != null && pushTitle == null && pushMessage == null) {
            val bundle = intent.extras
            if (bundle != null) {
                isSimplePush = bundle.getBoolean("simple_push", true)
                pushTitle = bundle.getString("title")
                pushMessage = bundle.getString("body")
            }
        }

        onBackPressedCustomAction {
            //  No default back press here
        }
    }

    /**
     * All three fields are replaced, so a new intent without title or body sets them back to null;
     * unlike onCreate, there is no fallback to the extras bundle here.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        isSimplePush = intent.getBooleanExtra("simple_push", true)
        pushTitle = intent.getStringExtra("title")
        pushMessage = intent.getStringExtra("body")
    }

    /**
     * loads user config when authorization is stored, otherwise clears it
     * */
    private fun userConfig() {
        // Reads the same stored value as startProgressBar; a null or empty value clears the config
        // and skips the request.
        val authorization = SharedPreferenceHelper.loadAndDecodeStringInPreference("authorization")
        if (!authorization.isNullOrEmpty())
            getUserConfigInfo()
        else
            UserConfig.getInstance().setUserConfig(null)

    }

    /**
     * Registered as a field initializer, so registration happens before the activity is started,
     * as the Activity Result API requires. A grant continues to initAllReceivers; a denial shows
     * the settings snackbar.
     */
    private val storagePermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted)
            initAllReceivers()
        else
            openSettingsSnackBar()
    }

    /**
     * The permission is requested again whatever the settings screen returns, so the cycle of
     * snackbar, settings and request repeats until access is granted.
     */
    private val openSettingsLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            // On API 33 and above, READ_MEDIA_IMAGES takes the place of READ_EXTERNAL_STORAGE.
            storagePermissionLauncher.launch(Manifest.permission.READ_MEDIA_IMAGES)
        else
            storagePermissionLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE)
    }

    private fun openSettingsSnackBar() {
        // LENGTH_INDEFINITE keeps the snackbar visible until its action is used. The view with id
        // root must exist in the inflated layout.
        Snackbar.make(
            findViewById(R.id.root),
            getString(R.string.storage_access_desc), Snackbar.LENGTH_INDEFINITE
        ).setAction(R.string.settings) {
            // A package-scheme Uri makes ACTION_APPLICATION_DETAILS_SETTINGS open this app's own
            // details page.
            val packageUri = Uri.fromParts("package", "am.ggtaxi.main.ggdriver", null)
            val openSettingsIntent = Intent()
            openSettingsIntent.action = android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            openSettingsIntent.data = packageUri
            openSettingsLauncher.launch(openSettingsIntent)
        }.show()
    }

    /**
     * Coming back from location settings runs gpsCheck again, which either resumes the progress or
     * shows the GPS dialog once more.
     */
    internal val openGPSSettingsLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        gpsCheck()
    }

    /**
     * Coming back from network settings shows the cached dialog again; if the network has
     * returned, inNetworkAvailable dismisses it.
     */
    internal val openNetworkLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        showInternetConnectionDialog()
    }

    /**
     * Below API 33 nothing is requested on return, so the flow stays paused.
     */
    internal val openNotifySettingsLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requestNotifyPermission.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
    }

    /**
     * A grant navigates and unpauses. A denial pauses and opens a dialog whose settings path
     * returns through openNotifySettingsLauncher and asks again.
     */
    private val requestNotifyPermission =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                openPages()
                ProgressConfig.getInstance().setPause(false)
            } else {
                openNotifySettingsDialog()
                ProgressConfig.getInstance().setPause(true)
            }
        }

    private fun startProgressBar() {
        val loadingMessages = resources.getStringArray(R.array.loading_message_array)
        // hasAuth is passed to ProgressConfig so it knows whether an authorization is stored.
        val authorization = SharedPreferenceHelper.loadAndDecodeStringInPreference("authorization")
        val hasAuth = !authorization.isNullOrEmpty()

        progressConfig = ProgressConfig.getInstance().apply {
            startProgress(
                this@IntroActivity,
                binding!!.loadingTv,
                binding!!.loadingBar,
                true,
                loadingMessages,
                hasAuth
            )
            // This listener lets ProgressConfig drive the activity: gpsCheckEvent asks for a GPS
            // check, gpsCheckedEvent handles sign-in detection, and checkedAllCases ends with the
            // notification permission and navigation.
            addProgressCheckingListener(object : ProgressCheckingListener {
                override fun gpsCheckedEvent() {
                    // onCreate stores true before this can run, and false is written only just
                    // before the activity finishes, so the pause normally happens. For unsigned
                    // users, initUserInfo resumes the progress.
                    val isFirstStart =
                        SharedPreferenceHelper.loadBooleanFromPreference("first_start", false)
                    if (isFirstStart) {
                        ProgressConfig.getInstance().setPause(true)
                    }
                    initUserInfo()
                }

                override fun checkedAllCases() {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        requestNotifyPermission.launch(Manifest.permission.POST_NOTIFICATIONS)
                    } else {
                        openPages()
                    }
                }

                override fun gpsCheckEvent() {
                    gpsCheck()
                }
            })
        }
        // Location tracking starts after the progress is set up, so it runs alongside the checks.
        LocationHelper.initialize()
        LocationHelper.start()
    }

    private fun openPages() {
        if (!isSigned)
            openLoginActivity()
        else {
            // first_start is cleared only on the signed-in path; the login path leaves it true.
            SharedPreferenceHelper.storeBooleanInPreference("first_start", false)
            openMainActivity()
        }
    }

    /**
     * init common permissions logic
     * */
    private fun initPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            initPrimaryPermissions()
        else
            initAllReceivers()
    }

    /**
     * If either location permission is missing, LocationPermissionActivity is opened instead. The
     * mode is sent as an enum ordinal, so the receiver must map the int back using the same enum
     * order.
     */
    private fun initPrimaryPermissions() {
        val listOfPermission = arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!PermissionHelper.hasPermissions(this, *listOfPermission)) {
                val permissionIntent = Intent(this, LocationPermissionActivity::class.java)
                permissionIntent.putExtra("permission_mode", PermissionMode.FOREGROUND.ordinal)
                startActivity(permissionIntent, null)
            } else {
                // With location granted, storage access comes next; a grant returns through
                // storagePermissionLauncher, which then calls initAllReceivers.
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                        storagePermissionLauncher.launch(Manifest.permission.READ_MEDIA_IMAGES)
                    else
                        storagePermissionLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE)
                } else {
                    initAllReceivers()
                }
            }
        } else {
            initAllReceivers()
        }

    }

    /**
     * starts the progress and loads user config when network is available,
     * otherwise pauses the progress and waits for network
     * */
    private fun initAllReceivers() {
        // Must come first: it sets progressConfig, which the setPause calls below rely on.
        startProgressBar()
        if (CommonHelper.checkInternet(this)) {
            progressConfig?.setPause(false)
            // Wi-Fi is switched on for every country code except "ge".
            if (CommonHelper.getCountryCode(this) != "ge") {
                CommonHelper.turnOnWiFi(this, true)
            }
            userConfig()
        } else {
            progressConfig?.setPause(true)
            networkStateListener.startListening(this)
        }
    }

    private fun inNetworkAvailable(isAvailable: Boolean) {
        if (isAvailable) {
            progressConfig?.setPause(false)
            if (CommonHelper.getCountryCode(this) != "ge") {
                CommonHelper.turnOnWiFi(this, true)
            }
            // The dialog is dismissed but kept, so showInternetConnectionDialog can show the same
            // instance again.
            dialog?.dismiss()
            userConfig()
        } else {
            progressConfig?.setPause(true)
            showInternetConnectionDialog()
        }
    }

    private fun showInternetConnectionDialog() {
        // Dispatchers.Main makes sure the dialog is built and shown on the main thread, whichever
        // thread calls this.
        lifecycleScope.launch(Dispatchers.Main) {
            // The dialog is built once and cached; later calls only show it again.
            if (dialog == null) {
                dialog = this@IntroActivity.alert {
                    setMessage(getString(R.string.internet_dialog_text))
                    positiveButton(getString(R.string.yes)) {
                        // API 29 and above opens the connectivity settings panel; older versions
                        // open the full wireless settings.
                        val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                            android.provider.Settings.Panel.ACTION_INTERNET_CONNECTIVITY
                        else
                            android.provider.Settings.ACTION_WIRELESS_SETTINGS

                        openNetworkLauncher.launch(Intent(intent))
                    }
                    negativeButton(getString(R.string.no)) {
                        // Declining closes the intro screen.
                        finish()
                    }
                }
                dialog?.show()
            } else {
                dialog?.show()
            }
        }
    }

    /**
     * Unlike the internet dialog, the GPS dialog is not cached, so a new one is built each time
     * GPS is off.
     */
    private fun gpsCheck() {
        if (CommonHelper.checkGPS(this@IntroActivity)) {
            progressConfig?.setPause(false)
        } else {
            alert {
                setMessage(getString(R.string.gps_dialog_text))
                positiveButton(getString(R.string.yes)) {
                    openGPSSettingsLauncher.launch(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                }
                negativeButton(getString(R.string.no)) {
                    finish()
                }
            }.show()
        }
    }

    private fun openNotifySettingsDialog() {
        alert {
            setMessage(getString(R.string.notify_dialog_text))
            positiveButton(getString(R.string.yes)) {
                val packageUri = Uri.fromParts("package", "am.ggtaxi.main.ggdriver", null)
                val openSettingsIntent = Intent()
                openSettingsIntent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                openSettingsIntent.data = packageUri
                // Coming back from the details page requests POST_NOTIFICATIONS again on API 33
                // and above.
                openNotifySettingsLauncher.launch(openSettingsIntent)
            }
            negativeButton(getString(R.string.no)) {
                finish()
            }
        }.show()
    }

    private fun getUserConfigInfo() {
        // On success, the analytics user id is set. The failure callback gets an int checked
        // against HTTP codes: 502 or 503 opens the maintenance screen and finishes this one, and
        // any other code is ignored.
        introViewModel.getUserConfigInfo({
            FirebaseAnalyticsLogs.setUserId()
        }, {
            if (it == HttpURLConnection.HTTP_BAD_GATEWAY || it == HttpURLConnection.HTTP_UNAVAILABLE) {
                val intent = Intent(this@IntroActivity, MaintenanceActivity::class.java)
                startActivity(intent, null)
                finish()
            }
        })
    }

    private fun initProgressBar() {
        binding?.loadingBar?.progressDrawable = AppCompatResources.getDrawable(this@IntroActivity, R.drawable.seek_bar)
    }

    /**
     * starts the background service for a signed user, otherwise resumes the progress
     * */
    private fun initUserInfo() {
        // A signed-in user with the service already running goes straight to the main screen.
        // Otherwise the service is started, and this method neither navigates nor unpauses on that
        // path.
        if (introViewModel.initUserInfo()) {
            isSigned = true
            if (serviceIsRunning()) {
                openMainActivity()
            } else {
                val intent = Intent(this@IntroActivity, GGBackgroundService::class.java)
                LogHelper.logBackgroundService(" activity thread = ${Thread.currentThread().name}")
                // From API 26, a foreground service start is needed here, and the started service
                // must then call startForeground within the system time limit.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    ContextCompat.startForegroundService(this@IntroActivity, intent)
                } else {
                    startService(intent)
                }
            }
        } else {
            isSigned = false
            // The !! holds because this runs from the listener that startProgressBar registers
            // after setting progressConfig.
            progressConfig!!.setPause(false)
        }

    }

    /**
     * checks Google Play services availability and shows the resolution dialog when possible
     * */
    private fun checkGooglePlayServices(): Boolean {
        val googleApiAvailability = GoogleApiAvailability.getInstance()

        val status = googleApiAvailability.isGooglePlayServicesAvailable(this@IntroActivity)

        // The resolution dialog is shown only for errors the user can fix, but false is returned
        // for every non-success status.
        if (status != ConnectionResult.SUCCESS) {
            if (googleApiAvailability.isUserResolvableError(status)) {
                val dialog: Dialog? = googleApiAvailability.getErrorDialog(this@IntroActivity, status, 9000)
                dialog?.show()
            }
            return false
        }
        return true
    }

    /**
     * Check whether the background service is already running on device
     * @return true or false
     * */
    private fun serviceIsRunning(): Boolean {
        val manager = this.getSystemService(ACTIVITY_SERVICE) as ActivityManager
        // The service is matched by class name among the running services.
        for (service in manager.getRunningServices(Integer.MAX_VALUE)) {
            if (GGBackgroundService::class.java.name == service.service.className) {
                return true
            }
        }
        return false
    }

    /**
     * opens the main screen and forwards the push notification extras
     * */
    private fun openMainActivity() {
        // The timer is stopped before leaving, so it does not keep running on the shared instance.
        ProgressConfig.getInstance().stopProgressTimer()
        val intent = Intent(this@IntroActivity, DriverMainActivity::class.java)
        intent.putExtra("simple_push", isSimplePush)
        intent.putExtra("title", pushTitle)
        intent.putExtra("body", pushMessage)
        startActivity(intent, null)
        // Stores the orientation in effect at the moment the main screen is opened.
        SharedPreferenceHelper.storeIntInPreference("orientation", resources.configuration.orientation)
        finish()
    }

    /**
     * opens the login screen and forwards the push notification extras
     * */
    private fun openLoginActivity() {
        val intent = Intent(this@IntroActivity, LoginMainActivity::class.java)
        // Only title and body are passed on; simple_push is not sent to the login screen.
        intent.putExtra("title", pushTitle)
        intent.putExtra("body", pushMessage)
        startActivity(intent, null)
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the timer on the shared instance and the network listener, so neither calls back
        // into a destroyed activity.
        ProgressConfig.getInstance().stopProgressTimer()
        networkStateListener.stopListening()
        binding = null
    }

}

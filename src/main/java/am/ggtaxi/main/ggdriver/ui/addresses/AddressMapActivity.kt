/*
 * Lets the user pick an address on a Mapbox map and hands it back to the caller as a ResultData.
 * The selected address and coordinates can come from four sources: the camera center after a pan,
 * a favourite passed in the intent, the device location, or a pick from the search sheet. Pans and
 * device positions go through reverse geocoding in the view model. A lookup counter drops replies
 * that are no longer the newest, so a late reply cannot overwrite a later choice. Getting the
 * device position runs through a permission request, a GPS settings resolution and a one-shot
 * location listener, and each of these paths re-enters goToMyLocation.
 */
package am.ggtaxi.main.ggdriver.ui.addresses

import am.ggtaxi.main.ggdriver.R
import am.ggtaxi.main.ggdriver.databinding.ActivityAddressMapBinding
import am.ggtaxi.main.ggdriver.domain.model.geocode.ResultData
import am.ggtaxi.main.ggdriver.listener.AddressSearchListener
import am.ggtaxi.main.ggdriver.location.FusedLocationManager
import am.ggtaxi.main.ggdriver.location.GmsLocationManager
import am.ggtaxi.main.ggdriver.location.LocationChangeListener
import am.ggtaxi.main.ggdriver.manager.FirebaseAnalyticsLogs
import am.ggtaxi.main.ggdriver.ui.addresses.dialog.AddressSearchBottomSheetDialog
import am.ggtaxi.main.ggdriver.ui.addresses.viewmodel.LocationSearchViewModel
import am.ggtaxi.main.ggdriver.utils.extensions.toast
import am.ggtaxi.main.ggdriver.utils.mapbox.bitmapFromDrawableRes
import am.ggtaxi.main.ggdriver.utils.mapbox.configureMap
import am.ggtaxi.main.ggdriver.utils.mapbox.MapboxMoveListener
import am.ggtaxi.main.ggdriver.utils.mapbox.navigateToMyLocation

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Bundle

import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.lifecycle.lifecycleScope

import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.maps.model.LatLng
import com.mapbox.android.gestures.MoveGestureDetector
import com.mapbox.geojson.Point
import com.mapbox.maps.plugin.annotation.annotations
import com.mapbox.maps.plugin.annotation.generated.createPointAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationOptions
import com.mapbox.maps.plugin.gestures.addOnMoveListener

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.viewModel

class AddressMapActivity : AppCompatActivity() {

    private val viewModel by viewModel<LocationSearchViewModel>()

    /**
     * Set in onCreate and nulled in onDestroy, which is why every use goes through a safe call.
     */
    private var binding: ActivityAddressMapBinding? = null

    /**
     * The address and location fields form the selected pair that confirm returns. Both are
     * written together, either by a current reverse-geocode reply or by a search pick.
     */
    private var address: String? = null

    private var location: LatLng? = null

    /**
     * Pending debounce coroutine for the lookup after a pan. It is cancelled by the next gesture
     * end or by a search pick.
     */
    private var moveJob: Job? = null

    /**
     * Bumped for each reverse lookup and each search pick. A reply is applied only if the id it
     * captured still equals this value. For example, pan A takes id 1 and pan B takes id 2, so a
     * late reply for A sees 1 != 2 and is ignored.
     */
    private var lookupId = 0

    /**
     * Receives the result of the system location-settings dialog. On RESULT_OK it waits for a fix;
     * on cancel nothing more happens.
     */
    private val startResolutionForResult =
        registerForActivityResult(
            ActivityResultContracts.StartIntentSenderForResult()
        ){
            if (it.resultCode == Activity.RESULT_OK){
                getMyLocation()
            }
        }

    /**
     * If any requested permission is denied, the flow stops here and the map is not moved.
     */
    private val requestPermissionsResult = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions())
    { isGranted ->
        if (isGranted.containsValue(false)) {
            ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)
            return@registerForActivityResult
        }
        // After a grant, this repeats the GPS check from goToMyLocation, because it is the next
        // step of that same flow.
        if (isGpsEnabled()){
            getMyLocation()
        } else {
            showLocationEnableDialog()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddressMapBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        // Slide-in enter animation, paired with the slide-out applied in finish.
        overridePendingTransition(R.anim.slide_from_bottom, 0)
        binding?.apply {
            mapView.configureMap()
            val map = mapView.getMapboxMap()
            map.loadStyle(getString(R.string.mapbox_gg_main_style))
            map.addOnMoveListener(object :MapboxMoveListener(){
                override fun onMoveEnd(detector: MoveGestureDetector) {
                    moveJob?.cancel()
                    // lifecycleScope cancels the pending lookup if the activity is destroyed
                    // during the delay.
                    moveJob = lifecycleScope.launch {
                        // Each gesture end replaces the previous coroutine; it waits 500 ms and then
                        // reads the camera center as it is at that moment, so the lookup uses the
                        // settled position.
                        delay(500)
                        val camera = map.cameraState
                        val latLng = LatLng(camera.center.latitude(),camera.center.longitude())
                        reverseAddress(latLng)
                    }
                }
            })
        }
        setupBySource(intent)
        initListeners()
    }

    private fun setupBySource(intent: Intent?){
        // Without extras, the screen starts from the device position.
        if (intent == null || intent.extras == null){
            goToMyLocation()
            return
        }
        // -1.0 is the default for a missing key. If either coordinate equals it, no pin is placed,
        // no lookup starts and the device location is not used either.
        val lat = intent.getDoubleExtra("favourite_lat",-1.0)
        val lng = intent.getDoubleExtra("favourite_lng",-1.0)
        if (lat != -1.0 && lng != -1.0){
            binding?.apply {
                val annotationApi = mapView.annotations
                val pointAnnotationManager = annotationApi.createPointAnnotationManager()
                val pointAnnotationOptions: PointAnnotationOptions = PointAnnotationOptions()
                // Define a geographic coordinate.
                    .withPoint(Point.fromLngLat(lng,lat))
                    .withIconImage(this@AddressMapActivity.bitmapFromDrawableRes(
                        R.drawable.pin_head
                    )!!)
                // The pin stays on the favourite while the camera pans, so later pans change the
                // selected address away from the pin.
                pointAnnotationManager.create(pointAnnotationOptions)
                mapView.getMapboxMap().navigateToMyLocation(Point.fromLngLat(lng,lat))

                val latLng  = com.google.android.gms.maps.model.LatLng(lat, lng)
                reverseAddress(latLng)
            }
        }
    }

    private fun initListeners(){
        binding?.apply {
            myLocationBtn.setOnClickListener {
                FirebaseAnalyticsLogs.sendLog("partner_address_my_location")
                // This moves the map to the device position, whatever the screen was opened with.
                goToMyLocation()
            }
            searchAddress.setOnClickListener {
                FirebaseAnalyticsLogs.sendLog("partner_address_search_dialog")
                val bottomSheet = AddressSearchBottomSheetDialog()
                bottomSheet.setListener(object : AddressSearchListener {
                    override fun callback(data: ResultData) {
                        // Cancelling the debounce and bumping lookupId stops an in-flight or
                        // pending reverse lookup from replacing the address the user just picked.
                        moveJob?.cancel()
                        lookupId++
                        addressView.text = data.address
                        address = data.address
                        location = LatLng(data.latitude,data.longitude)
                        mapView.getMapboxMap().navigateToMyLocation(Point.fromLngLat(data.longitude,data.latitude))
                    }
                })
                // The tag is the dialog's own toString.
                bottomSheet.show(supportFragmentManager,"$bottomSheet")
            }
            confirmAddress.setOnClickListener {
                FirebaseAnalyticsLogs.sendLog("partner_address_confirm")
                val address = this@AddressMapActivity.address
                val location = this@AddressMapActivity.location
                // Confirm is ignored until both values are set, for instance before the first
                // geocode reply arrives or when a reply had no address.
                if (address != null && location != null){
                    returnData(ResultData(address,location.latitude,location.longitude))
                }

            }
            closeButton.setOnClickListener {
                FirebaseAnalyticsLogs.sendLog("partner_address_close")
                setResult(RESULT_CANCELED)
                finish()
            }
        }
    }

    /**
     * The caller reads the serializable ResultData under the "location_data" key. finish then
     * plays the slide-out animation.
     */
    private fun returnData(data: ResultData){
        val resultIntent = Intent()
        val args = Bundle()
        args.putSerializable("location_data",data)
        resultIntent.putExtras(args)
        setResult(RESULT_OK,resultIntent)
        finish()
    }

    /**
     * Checks run in order: fine-location permission, then GPS, then the last known fix. Each
     * failed step hands off to a path that ends by calling this method again, such as permission
     * grant, settings OK, or the first location update.
     */
    private fun goToMyLocation(){
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) !=  PackageManager.PERMISSION_GRANTED){
            requestPermissionsResult.launch(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION))
            return
        }
        if (!isGpsEnabled()){
            showLocationEnableDialog()
            return
        }
        // The last known fix can be null, for example with no recent fix. In that case the code
        // waits for the next update instead.
        val location = FusedLocationManager.getLastKnownLocation()
        if (location == null){
            getMyLocation()
        } else {
            val latLng = LatLng(location.latitude,location.longitude)
            reverseAddress(latLng)
            binding?.apply {
                mapView.getMapboxMap().navigateToMyLocation(Point.fromLngLat(location.longitude,location.latitude))
            }
        }
    }

    private fun showLocationEnableDialog(){
        // A successful task means the settings are already satisfied. RESOLUTION_REQUIRED opens
        // the system dialog, and any other status code ends the flow silently.
        GmsLocationManager.initLocationSettingsResult(this) { task ->
            try {
                task.getResult(ApiException::class.java)
                getMyLocation()
            } catch (e: ApiException) {
                if (e.statusCode == CommonStatusCodes.RESOLUTION_REQUIRED) {
                    try {
                        val resolvable = ResolvableApiException(e.status)
                        val senderRequest =
                            IntentSenderRequest.Builder(resolvable.resolution.intentSender)
                                .build()
                        startResolutionForResult.launch(senderRequest)
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * The listener fires once: on the first update it re-runs goToMyLocation, which should now
     * find a last known fix, and then unregisters itself.
     */
    private fun getMyLocation(){
        FusedLocationManager.addLocationListener(object : LocationChangeListener{
            override fun locationChanged(location: Location) {
                goToMyLocation()
                FusedLocationManager.removeLocationListener(this)
            }
        },false)
    }

    /**
     * Only the GPS provider is checked, so a device with only network location counts as disabled.
     * An exception from the check also yields false instead of propagating.
     */
    private fun isGpsEnabled(): Boolean {
        val lm =
            getSystemService(Context.LOCATION_SERVICE) as LocationManager
        var gpsEnabled = false
        try {
            gpsEnabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return gpsEnabled
    }

    /**
     * The id is taken before the request. The success callback updates the screen only if no newer
     * lookup or search pick happened since. Errors are toasted whatever their id. A reply with a
     * null address still stores the location, which leaves confirm blocked.
     */
    fun reverseAddress(location: LatLng){
        val id = ++lookupId
        viewModel.reverseAddress(location.latitude,location.longitude,
            { response ->
                if (id == lookupId) {
                    address = response?.address
                    this.location = location
                    binding?.addressView?.text = address
                }
            },
            {
                toast(it)
            })
    }

    /**
     * The MapView needs the activity lifecycle forwarded to it: start, stop, low memory and
     * destroy.
     */
    override fun onStart() {
        super.onStart()
        binding?.mapView?.onStart()
    }

    override fun onStop() {
        super.onStop()
        binding?.mapView?.onStop()

    }

    override fun onLowMemory() {
        super.onLowMemory()
        binding?.mapView?.onLowMemory()

    }

    override fun onDestroy() {
        super.onDestroy()
        binding?.mapView?.onDestroy()
        // Releases the shared fused location provider when the screen goes away.
        FusedLocationManager.closeFusedLocationProvider()
        binding = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Clearing after super discards what super stored, so a recreated activity restores no
        // view or fragment state and rebuilds from its intent.
        outState.clear()
    }

    /**
     * The exit animation applies on every finish path, both confirm and close.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, R.anim.slide_from_top)
    }

}

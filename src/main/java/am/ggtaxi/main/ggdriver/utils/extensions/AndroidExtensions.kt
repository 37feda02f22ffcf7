/*
 * Extension helpers for activities, fragments, contexts and dates. They cover reading the SIM
 * country from a bundled country list, opening a map at a point chosen by order state, registering
 * back-press callbacks, guarded navigation, keyboard control, resource lookups and date
 * formatting. None of them keeps any shared state. Each call reads the current activity, fragment
 * or context and passes the work on to the platform or to OpenMapUtils.
 */
package am.ggtaxi.main.ggdriver.utils.extensions

import am.ggtaxi.main.ggdriver.R
import am.ggtaxi.main.ggdriver.domain.model.order.SimpleOrderModel
import am.ggtaxi.main.ggdriver.enums.PartnerOrderState
import am.ggtaxi.main.ggdriver.model.country.Country
import am.ggtaxi.main.ggdriver.newPartner.utils.getSimpleOrderState
import am.ggtaxi.main.ggdriver.utils.OpenMapUtils

import android.app.Activity
import android.content.Context
import android.telephony.TelephonyManager
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavDirections
import androidx.navigation.fragment.DialogFragmentNavigator
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.findNavController

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Scanner
import java.util.TimeZone

import kotlinx.serialization.decodeFromString

// Looks up the SIM country in the bundled country list, passes its phone code on and returns "<name> <code>"
fun Activity.userCountry(countryCode: (String) -> Unit): String {
    val tm = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
    // The ISO is compared with each entry's code ignoring case, so "AM" and "am" both match.
    val countryId = tm.simCountryIso
    val inputStream = this@userCountry.resources.openRawResource(R.raw.country_codes)
    // The "\\A" delimiter matches only at the start of input, so next() returns the whole resource
    // as one token. An empty resource makes next() throw, and use closes the scanner either way.
    val jsonString = Scanner(inputStream).use { it.useDelimiter("\\A").next() }
    val list = json.decodeFromString<ArrayList<Country>>(jsonString)
    // The return inside this inline lambda leaves userCountry, so only the first matching entry
    // calls the callback. If nothing matches, the callback never fires.
    list.forEach {
        if (countryId.equals(it.code, true)) {
            countryCode(it.dialCode)
            return it.name + " " + it.dialCode
        }
    }
    return ""
}


/**
 * The callback is enabled at once and has no lifecycle owner, so it stays registered with the
 * dispatcher rather than being removed automatically.
 */
fun ComponentActivity.onBackPressedCustomAction(action: () -> Unit) =
    this.onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            action()
        }
    })

fun Activity.startNavigationWithLocation(orderData: SimpleOrderModel) {
    // These stay 0.0 when the state is not handled or no location can be found, and the map then
    // opens at that point.
    var defaultLatitude = 0.0
    var defaultLongitude = 0.0
    when (getSimpleOrderState(orderData.statusId)) {
        PartnerOrderState.ACCEPTED, PartnerOrderState.WAITING -> {
            try {
                // A null address list skips this block without throwing, so the coordinates stay
                // 0.0. An empty list makes first() throw, and the catch then uses the order's own
                // lat/lng.
                orderData.addresses?.run {
                    this.first().location?.let {
                        defaultLatitude = it.lat ?: 0.0
                        defaultLongitude = it.lng ?: 0.0
                    }
                }
            } catch (_: Exception) {
                defaultLatitude = orderData.lat ?: 0.0
                defaultLongitude = orderData.lng ?: 0.0
            }
        }

        PartnerOrderState.PROCESSING -> {
            try {
                orderData.addresses!!.let {
                    // With no address list or fewer than two addresses an exception is thrown, so the
                    // catch falls back to the order's destination.
                    if (it.size < 2) throw IllegalStateException() else {
                        // With two or more addresses the last one is the destination. If its
                        // location is null, the coordinates stay 0.0.
                        it.last().location?.let { destination ->
                            defaultLatitude = destination.lat ?: 0.0
                            defaultLongitude = destination.lng ?: 0.0
                        }
                    }
                }
            } catch (_: Exception) {
                // A null destination leaves both coordinates at 0.0.
                orderData.destination?.let {
                    defaultLatitude = it.lat ?: 0.0
                    defaultLongitude = it.lng ?: 0.0
                }
            }
        }

        else -> {}
    }
    OpenMapUtils.openDefaultMap(defaultLatitude, defaultLongitude, this)
}

fun Activity.systemWindowSoftInputMode(mode: Int) {
    window.setSoftInputMode(mode)
}

fun Activity.setDrawable(drawableId: Int) = ContextCompat.getDrawable(this, drawableId)

fun Activity.setColor(colorId: Int) = ContextCompat.getColor(this, colorId)


/**
 * The callback is tied to viewLifecycleOwner, so it is removed when the fragment's view is
 * destroyed. This means it must be called only after the view exists.
 */
fun Fragment.onBackPressedCustomAction(action: () -> Unit) =
    requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            action()
        }
    })

fun Fragment.safeNavigateFromNavController(directions: NavDirections) {
    val navController = findNavController()
    // Navigation runs only while the current destination's class name equals this fragment's
    // class. A repeated call after leaving, such as a double tap, is then ignored instead of
    // asking the controller for an action the new destination lacks. Other destination kinds do
    // nothing.
    when (val navDest = navController.currentDestination) {
        is FragmentNavigator.Destination -> {
            if (this::class.java.name == navDest.className) {
                navController.navigate(directions)
            }
        }
        is DialogFragmentNavigator.Destination -> {
            if (this::class.java.name == navDest.className) {
                navController.navigate(directions)
            }
        }
    }
}

fun Fragment.showSoftKeyboard(view: View) {
    if (view.requestFocus()) {
        val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }
}

/**
 * Reified T lets the is-check run at runtime. The result is the last matching child of the host,
 * or null if the host is missing or no child has type T.
 */
inline fun <reified T : Fragment> FragmentManager.findNavFragment(hostId: Int): T? {
    val navHostFragment = this.findFragmentById(hostId)
    val currentFragment = navHostFragment?.childFragmentManager?.fragments?.findLast {
        it is T
    }
    return currentFragment as? T
}

fun BottomSheetDialogFragment.showKeyboard() = this.dialog?.window?.decorView?.showKeyboard()

fun Fragment.setDrawable(drawableId: Int) = ContextCompat.getDrawable(requireContext(), drawableId)

fun Fragment.setColor(colorId: Int) = ContextCompat.getColor(requireContext(), colorId)

/**
 * The multiply happens before the divide in integer math, e.g. 2000 px at 45 gives 90000 / 100 =
 * 900. Dividing 45 / 100 first would give 0.
 */
fun Context.getDisplayHeightByPercent(percent: Int) = this.resources.displayMetrics.heightPixels * percent / 100

fun Context.setDrawable(drawableId: Int) = ContextCompat.getDrawable(this, drawableId)

fun Date.dateToString(format: String, locale: Locale = Locale.getDefault()): String {
    // A new formatter is built on each call, so no formatter instance is shared between calls. It
    // uses the device's default time zone.
    val formatter = SimpleDateFormat(format, locale)
    formatter.timeZone = TimeZone.getDefault()
    return formatter.format(this)
}

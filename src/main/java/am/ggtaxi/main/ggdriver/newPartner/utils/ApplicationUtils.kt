/*
 * Restarts the app at its intro screen and converts order timestamps. The parsers keep the first
 * 19 characters, append Z and read them as UTC; the generator writes that same pattern.
 */
package am.ggtaxi.main.ggdriver.newPartner.utils

import am.ggtaxi.main.ggdriver.helper.SharedPreferenceHelper
import am.ggtaxi.main.ggdriver.ui.intro.IntroActivity
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.text.format.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

/**
 * Sets the first_start flag before starting IntroActivity, then finishes the calling activity so
 * it does not stay behind the intro screen.
 */
fun restartApp(context: Activity) {
    SharedPreferenceHelper.storeBooleanInPreference("first_start", true)
    val intent = Intent(context, IntroActivity::class.java)
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
    context.startActivity(intent)
    context.finish()
}

@SuppressLint("SimpleDateFormat")
fun showDate(dtStart: String?): String {
    // Input shorter than 19 characters makes substring throw, and text that does not fit the
    // pattern makes parse throw; null input returns an empty string.
    if (dtStart != null) {
        val substr = dtStart.replace("'", "")
        val newString = dtStart.substring(0, 19) + "Z"

        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'")
        format.timeZone = TimeZone.getTimeZone("UTC")
        val date = format.parse(newString)

        // Format the date value to just display the day of the week
        val dayOfWeek = DateFormat.format("EEEE", date) as String
        val day = DateFormat.format("dd", date) as String
        // Date.toString prints "EEE MMM dd HH:mm:ss zzz yyyy" in the default zone, so characters
        // 11 to 15 are the local HH:mm, matching the local day fields above.
        val time = date!!.toString().substring(11, 16)
        return "$day $dayOfWeek, $time"
    }
    return ""
}

/**
 * Adds after minutes to the current time (negative values move it back) and formats the result in
 * UTC.
 */
@SuppressLint("SimpleDateFormat")
fun getDateAfterGivenMoment(after: Int): String {
    val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'")
    format.timeZone = TimeZone.getTimeZone("UTC")
    val calendar = Calendar.getInstance()
    calendar.add(Calendar.MINUTE, after)
    return format.format(calendar.time)
}

/**
 * Parses the same way as showDate, returning null for null input and throwing on short or
 * malformed text.
 */
@SuppressLint("SimpleDateFormat")
fun getStartDate(dispatchTime: String?): Date? {
    if (dispatchTime != null) {
        val substr = dispatchTime.replace("'", "")
        val newString = dispatchTime.substring(0, 19) + "Z"

        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'")
        format.timeZone = TimeZone.getTimeZone("UTC")
        return format.parse(newString)
    }
    return null
}

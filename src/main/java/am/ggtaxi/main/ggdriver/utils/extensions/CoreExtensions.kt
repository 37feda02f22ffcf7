/*
 * Formatting helpers for numbers, distance units and text. They cover rounding a double, picking a
 * lowercase unit label, bolding one substring, and turning a distance in meters into miles or
 * kilometres.
 */
package am.ggtaxi.main.ggdriver.utils.extensions

import am.ggtaxi.main.ggdriver.R
import am.ggtaxi.main.ggdriver.utils.StringUtils

import android.content.Context
import android.content.res.Resources
import android.text.Spannable
import android.text.SpannableString
import android.text.style.TextAppearanceSpan

import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Locale

/**
 * BigDecimal(double) keeps the exact binary value, then rounds it half-even to one decimal, e.g.
 * 2.25 becomes 2.2.
 */
fun Double.roundNumber(): Double = BigDecimal(this).setScale(1, RoundingMode.HALF_EVEN).toDouble()

fun String.getDistanceType(resources: Resources): String {
    // Any value other than "imperial" gives the kilometre label.
    if (this == "imperial") {
        return resources.getString(R.string.mile).lowercase(Locale.getDefault())
    } else {
        return resources.getString(R.string.km).lowercase(Locale.getDefault())
    }
}

fun String.highlightText(context: Context, text: String): SpannableString {
    val spannableString = SpannableString(this)

    // The text must occur in the receiver. Only its first occurrence gets the style.
    val indexOfWord = this.indexOf(text)
    val endIndex = indexOfWord + text.length

    spannableString.setSpan(TextAppearanceSpan(context, R.style.SpamBoldDark), indexOfWord, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    return spannableString
}
/**
 * The distance is read as meters. "imperial" divides by 1609.34, e.g. 3218.68 becomes 2.0, while
 * "km", null and anything else divide by 1000.
 */
fun String?.getDriverDistance(distance: Double): String =
    when (this) {
        "imperial" -> StringUtils.oneNumberAfterDot(distance/1609.34)
        "km" -> StringUtils.oneNumberAfterDot(distance/1000)
        else -> { StringUtils.oneNumberAfterDot(distance/1000) }
    }

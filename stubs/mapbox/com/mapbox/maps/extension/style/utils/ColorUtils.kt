// Stand-in for com.mapbox.maps.extension.style.utils.ColorUtils of the Mapbox Maps SDK's style
// extension (not served): colours as the style language writes them.
package com.mapbox.maps.extension.style.utils

import android.graphics.Color
import java.util.Locale

object ColorUtils {
    /** For example Color.BLACK gives "rgba(0, 0, 0, 1.0)". */
    fun colorToRgbaString(color: Int): String = String.format(
        Locale.US, "rgba(%d, %d, %d, %s)",
        Color.red(color), Color.green(color), Color.blue(color), (Color.alpha(color) / 255.0).toString()
    )
}

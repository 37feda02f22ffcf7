/*
 * Helpers that start activities, either by an explicit intent for a reified class with optional
 * launch options, or by an implicit intent built from an optional action and data URI.
 */
package am.ggtaxi.main.ggdriver.utils.extensions

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

inline fun <reified T:Any> Context.launchActivity(
    options: Bundle? = null,
    init: Intent.() -> Unit = {}
) {
    val intent = newIntent<T>(this)
    // Extras and flags set in init are applied before the intent is launched.
    intent.init()
    startActivity(intent, options)
}
inline fun <reified T:Any> newIntent(context: Context): Intent = Intent(context, T::class.java)

fun Context.startActivityByAction(action: String? = null, uri: Uri? = null) {
    val intent = Intent()
    if (action != null) intent.action = action
    if (uri != null) intent.data = uri
    startActivity(intent)
}

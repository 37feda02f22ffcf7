/*
 * Shows short toasts from a fragment, an activity or the application context. Each call starts a
 * new coroutine on the scope built from ContextCoroutine().main and returns its Job, so callers
 * can cancel a toast that has not shown yet.
 */
package am.ggtaxi.main.ggdriver.utils.extensions

import am.ggtaxi.main.ggdriver.DriverApplication
import am.ggtaxi.main.ggdriver.utils.ContextCoroutine

import android.app.Activity
import android.content.Context
import android.widget.Toast

import androidx.fragment.app.Fragment

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

fun Fragment.toast(textId: Int): Job {
    // Fragment.context is null when the fragment is detached, and showToast then does nothing.
    return showToast(this@toast.context, textId)
}

fun Activity.toast(textId: Int): Job {
    return showToast(this, textId)
}

fun Fragment.toast(message: String): Job {
    return showToast(this@toast.context, message)
}

fun Activity.toast(message: String): Job {
    return showToast(this, message)
}

fun appToast(message: Any?): Job {
    // Any value is accepted and shown through toString, so null displays as "null".
    return showToast(DriverApplication.applicationContext(), message)
}

/**
 * A fresh scope is built per call and is not bound to any lifecycle.
 */
private fun showToast(context: Context?, textId: Int) = CoroutineScope(ContextCoroutine().main).launch {
    context?.let { Toast.makeText(it, textId, Toast.LENGTH_SHORT).show() }
}

private fun showToast(context: Context?, message: Any?) = CoroutineScope(ContextCoroutine().main).launch {
    context?.let { Toast.makeText(it, message.toString(), Toast.LENGTH_SHORT).show() }
}

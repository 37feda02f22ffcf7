/*
 * The four alert builders make an AlertDialog.Builder from their receiver's context and set it not
 * cancelable. They then run the caller's setup lambda and return the built dialog without showing
 * it, so the caller must call show(). The button helpers wrap the platform click listeners so that
 * handlers get only the DialogInterface.
 */
package am.ggtaxi.main.ggdriver.utils.extensions

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.View
import androidx.fragment.app.Fragment

fun Activity.alert(dialogBuilder: AlertDialog.Builder.() -> Unit): Dialog {
    val builder = AlertDialog.Builder(this)
    // This is set before the caller's lambda runs, so a lambda that calls setCancelable(true)
    // overrides it.
    builder.setCancelable(false)
    dialogBuilder.invoke(builder)
    return builder.create()
}

fun Fragment.alert(dialogBuilder: AlertDialog.Builder.() -> Unit): Dialog {
    // requireContext throws IllegalStateException if the fragment is not attached.
    val builder = AlertDialog.Builder(requireContext())
    builder.setCancelable(false)
    dialogBuilder.invoke(builder)
    return builder.create()
}

fun Context.alert(dialogBuilder: AlertDialog.Builder.() -> Unit): Dialog {
    val builder = AlertDialog.Builder(this)
    builder.setCancelable(false)
    dialogBuilder.invoke(builder)
    return builder.create()
}

fun View.alert(dialogBuilder: AlertDialog.Builder.() -> Unit): Dialog {
    val builder = AlertDialog.Builder(context)
    builder.setCancelable(false)
    dialogBuilder.invoke(builder)
    return builder.create()
}

/**
 * By default the click only dismisses the dialog, and the label is "No".
 */
fun AlertDialog.Builder.negativeButton(text: String = "No", handleClick: (dialog: DialogInterface) -> Unit = { it.dismiss() }) {
    setNegativeButton(text) {dialog, _ ->
        handleClick(dialog)
    }
}

fun AlertDialog.Builder.neutralButton(text: String = "Close", handleClick: (dialog: DialogInterface) -> Unit = { it.dismiss() }) {
    setNeutralButton(text) { dialog, _ ->
        handleClick(dialog)
    }
}

/**
 * Unlike the negative and neutral helpers, the default handler here does nothing.
 */
fun AlertDialog.Builder.positiveButton(text: String = "Yes", handleClick: (dialog: DialogInterface) -> Unit = { }) {
    setPositiveButton(text) { dialog, _ ->
        handleClick(dialog)
    }
}

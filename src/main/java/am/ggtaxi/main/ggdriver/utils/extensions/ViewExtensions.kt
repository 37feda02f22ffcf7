/*
 * Adds helpers to Android views: relative time labels, debounced clicks, text-change flows, focus
 * and keyboard control, Glide image loading and view animations. Each function acts only on its
 * receiver and keeps no shared state, except that each debounced click launches its own coroutine,
 * which disables the view and later re-enables it.
 */
package am.ggtaxi.main.ggdriver.utils.extensions

import am.ggtaxi.main.ggdriver.R
import am.ggtaxi.main.ggdriver.utils.ContextCoroutine

import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * Picks the largest non-zero unit among whole days, hours (0-23) and minutes (0-59) between now
 * and the target. Past targets give negative parts, and their minus sign is stripped. Example: a
 * target 90 minutes ago gives 0 days and -1 hour, so the text is 1 followed by the hours string.
 */
fun TextView.calculateTimeInterval(customTimeMillis: Long) {
    val millis: Long = customTimeMillis - System.currentTimeMillis()
    val dayDiff: Long = TimeUnit.MILLISECONDS.toDays(millis)
    val hourDiff: Long = TimeUnit.MILLISECONDS.toHours(millis) % 24
    val minuteDiff: Long = TimeUnit.MILLISECONDS.toMinutes(millis) % 60
    val result: Long
    text = if (dayDiff != 0L) {
        result = dayDiff
        (result.toString() + context.getString(R.string.notify_day)).replace("-", "")
    } else if (hourDiff != 0L) {
        result = hourDiff
        (result.toString() + context.getString(R.string.notify_hours)).replace("-", "")
    } else if (minuteDiff != 0L) {
        result = minuteDiff
        (result.toString() + context.getString(R.string.notify_minute)).replace("-", "")
    } else {
        // Reached when the gap is under one minute in either direction.
        context.getString(R.string.notify_now)
    }
}

// Method for setting limit on number of lines
fun TextView.calculateMaxLinesBasedOnHeightAndSize(text: String) = ((paint.measureText(text) / width).toInt() + 1)

    /**
     * Replay of 1 hands a new collector the latest emitted text. Only text longer than one
     * character is emitted. tryEmit never suspends, so a value can be dropped while the single
     * buffer slot still waits for a slow collector.
     */
    fun EditText.textChanges(): MutableSharedFlow<CharSequence> {
        val sharedTextFlow = MutableSharedFlow<CharSequence>(replay = 1)
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(editable: Editable?) {
                if (editable.toString().length > 1) {
                    sharedTextFlow.tryEmit(editable ?: "")
                }
            }
        })
        return sharedTextFlow
    }

private fun EditText.focus() {
    this.requestFocus()
    // Puts the cursor after the last character.
    this.setSelection(this.length())
}

fun EditText.setFocus(hasFocus: Boolean) {
    if (hasFocus) this.focus() else this.clearFocus()
}

fun ImageView.loadOptionsImage(url: String?) {
    Glide
        .with(this.context)
        .load(url)
        .apply(RequestOptions.centerInsideTransform())
        .into(this)
}

/**
 * Runs onClick first, then disables the view for timeMillis (500 ms by default). A disabled view
 * gets no clicks, so taps in that window are ignored.
 */
fun View.singleClickListener(timeMillis: Long = 500, onClick: (View) -> Unit) {
    setOnClickListener {
        onClick(it)
        viewState(timeMillis)
    }
}

private fun View.viewState(timeMillis: Long) {
    // Each call starts a coroutine in a new scope built on ContextCoroutine().main. delay suspends
    // without blocking before the view is re-enabled.
    CoroutineScope(ContextCoroutine().main).launch {
        isEnabled = false
        delay(timeMillis)
        isEnabled = true
    }
}

/**
 * Returns the resolved color int and changes nothing on the view.
 */
fun View.setColor(colorId: Int) = ContextCompat.getColor(context, colorId)

fun View.toggle(id: Int) {
    val anim = AnimationUtils.loadAnimation(context, id)
    // Keeps the view in the animation's end state after it finishes.
    anim.fillAfter = true
    this.startAnimation(anim)
}

fun View.createTopDownAnimation(
    listener: AnimatorListenerAdapter? = object : AnimatorListenerAdapter() {},
    distance: Float,
    duration: Long = 1000L
) {
    translationY = -distance // initial move up
    val anim = ObjectAnimator.ofFloat(this, "translationY", 0f)
        .apply {
            removeAllListeners()
            listener?.let {
                // Duration is set only when a listener is given. With null, the animator keeps its
                // default duration.
                this.duration = duration
                this.addListener(it)
            }
        }
    anim.start()
}

fun View.flicker() {
    val anim: Animation = AlphaAnimation(0.3f, 1.0f)
    // Pulses alpha back and forth between 0.3 and 1.0 until the animation is cleared.
    anim.repeatCount = Animation.INFINITE
    anim.repeatMode = Animation.REVERSE
    this.startAnimation(anim)
}

fun View.createBottomUpAnimation(
    listener: AnimatorListenerAdapter? = object : AnimatorListenerAdapter() {},
    distance: Float = 0f,
    duration: Long = 1000L
) {
    translationY = distance // initial move down

        ObjectAnimator.ofFloat(this, "translationY", 0f)
            .apply {
                // Starts distance pixels below and slides back to the laid-out position. Unlike
                // the top-down version, the duration applies with or without a listener.
                this.duration = duration
                removeAllListeners()
                listener?.let { this.addListener(it) }
            }
            .start()

}

/**
 * findFocus gives this view or its focused descendant. When nothing is focused, no keyboard is
 * shown.
 */
fun View.showKeyboard() = showKeyboardInner(this.findFocus())
private fun showKeyboardInner(v: View?) {
    if (v != null) {
        val imm = v.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(v, InputMethodManager.SHOW_FORCED)
    }
}

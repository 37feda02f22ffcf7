/*
 * Shows a banner that inflates its notification layout into itself, pulses its icon and animates
 * in and out. Callers set the icon, title and description, then call showNotification; a tap, an
 * optional timer or a direct call to hideNotification hides it. The notificationIsShow flag makes
 * repeated show or hide calls do nothing, and both calls cancel any pending timer.
 */
package am.ggtaxi.main.ggdriver.views

import am.ggtaxi.main.ggdriver.R
import am.ggtaxi.main.ggdriver.databinding.NotifyLayoutBinding
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.constraintlayout.widget.ConstraintLayout
import java.util.Timer
import java.util.TimerTask

class TopNotificationView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating with attachToParent true adds the layout as this view's child; init forces this on
     * construction.
     */
    private val binding by lazy { NotifyLayoutBinding.inflate(LayoutInflater.from(context), this, true) }
    private var notificationIsShow = false
    private var notifyTimer: Timer? = null
    init {
        binding.iconIv.startAnimation(AnimationUtils.loadAnimation(context, R.anim.pulse_anim))
        binding.root.setOnClickListener {
            hideNotification()
        }
    }
    /**
     * A duration of zero or less schedules no timer, so the banner stays until tapped or hidden by
     * a call.
     */
    fun showNotification(duration: Long = 0, activity: Activity) { if(notificationIsShow) return
        notificationIsShow = true
        visibility = VISIBLE
        startAnimation(AnimationUtils.loadAnimation(context, R.anim.notify_show_anim))
        stopNotifyTimer()
        if(duration > 0) {
            notifyTimer = Timer()
            notifyTimer?.schedule(object : TimerTask() {
                // TimerTask runs on the timer's own thread, so hiding goes through the Activity's
                // UI thread.
                override fun run() { activity.runOnUiThread { hideNotification() } }
            }, duration)
        }
    }
    fun setIcon(iconId: Int) { binding.iconIv.setImageResource(iconId) }
    /**
     * An empty title is set to GONE so it takes no space in the layout.
     */
    fun setTitle(title: String) { if (title.isNotEmpty()) {
        binding.titleTv.text = title
        binding.titleTv.visibility = VISIBLE
        } else { binding.titleTv.visibility = View.GONE } }
    fun setDescription(descTxt: String) { if (descTxt.isNotEmpty()) {
        binding.descTv.text = descTxt
        binding.descTv.visibility = VISIBLE
    } else { binding.descTv.visibility = GONE } }

    fun hideNotification() { if(!notificationIsShow) return
        notificationIsShow = false
        stopNotifyTimer()
        val animation = AnimationUtils.loadAnimation(context, R.anim.notify_hide_anim)
        startAnimation(animation)
        animation.setAnimationListener(object : Animation.AnimationListener{
            // The view becomes GONE only after the hide animation ends, so the slide-out stays
            // visible.
            override fun onAnimationEnd(anim: Animation?) { visibility = GONE }
            override fun onAnimationStart(anim: Animation?) { }
            override fun onAnimationRepeat(anim: Animation?) { } })
    }

    private fun stopNotifyTimer() {
        notifyTimer?.cancel()
        notifyTimer?.purge()
        // A cancelled Timer cannot schedule again, so the next show creates a new one.
        notifyTimer = null
    }
}

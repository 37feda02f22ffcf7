package am.ggtaxi.main.ggdriver.views.slidebutton.util

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.widget.ImageView

object SlideToActIconUtil {
    private const val ICON_ANIMATION_DURATION = 300L

    /**
     * Shows the icon on the view at once and returns an animator that is not started. While it
     * runs the icon fades in; an animated drawable also plays from the start, and is stopped when
     * the animator is cancelled.
     */
    fun createIconAnimator(
        view: ImageView,
        icon: Drawable,
        listener: ValueAnimator.AnimatorUpdateListener
    ): ValueAnimator {
        view.setImageDrawable(icon)
        val animator = ValueAnimator.ofInt(0, 255)
        animator.duration = ICON_ANIMATION_DURATION
        animator.addUpdateListener {
            icon.alpha = it.animatedValue as Int
            view.invalidate()
        }
        animator.addUpdateListener(listener)
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                if (icon is Animatable) icon.start()
            }

            override fun onAnimationCancel(animation: Animator) {
                if (icon is Animatable) icon.stop()
            }
        })
        return animator
    }
}

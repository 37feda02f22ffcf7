package am.ggtaxi.main.ggdriver.animation

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View

object AnimationHelper {
    private const val ROTATE_DURATION = 500L

    /**
     * One full turn around the vertical axis, ending where it started.
     */
    fun rotateY(view: View) {
        ObjectAnimator.ofFloat(view, View.ROTATION_Y, 0f, 360f).apply {
            duration = ROTATE_DURATION
            start()
        }
    }

    /**
     * Resizes a square view from fromWidth to toWidth, width and height together.
     */
    fun changeBoundsAnimation(view: View, fromWidth: Int, toWidth: Int, durationMs: Long) {
        ValueAnimator.ofInt(fromWidth, toWidth).apply {
            duration = durationMs
            addUpdateListener {
                val size = it.animatedValue as Int
                view.layoutParams.width = size
                view.layoutParams.height = size
                view.requestLayout()
            }
            start()
        }
    }
}

/*
 * Draws a 270-degree arc that rotates one full turn per second while the view is visible. show()
 * only sets visibility. onVisibilityAggregated then starts the animator, or cancels it when the
 * view or an ancestor is hidden or detached. Each animator frame stores the angle and invalidates,
 * and onDraw sizes the arc to the view's shorter side.
 */
package am.ggtaxi.main.ggdriver.views

import am.ggtaxi.main.ggdriver.R
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.core.content.ContextCompat

/**
 * A spinning arc. It turns only while it is shown; show() makes it visible.
 */
class AVLoadingIndicatorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.primary_color)
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
    }
    private val arcBounds = RectF()
    private var angle = 0f
    /**
     * Runs linearly from 0 to 360 without end, so the spin has a steady speed and no pause at the
     * wrap.
     */
    private val animator = ValueAnimator.ofFloat(0f, 360f).apply {
        duration = 1000
        interpolator = LinearInterpolator()
        repeatCount = ValueAnimator.INFINITE
        addUpdateListener {
            angle = it.animatedValue as Float
            invalidate()
        }
    }

    fun show() { visibility = VISIBLE }

    override fun onVisibilityAggregated(isVisible: Boolean) {
        super.onVisibilityAggregated(isVisible)
        // Cancelling while hidden stops redraw frames for an arc that cannot be seen.
        if (isVisible) animator.start() else animator.cancel()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val size = minOf(width, height).toFloat()
        // The stroke is a tenth of the shorter side. For a 100×60 view, the side is 60 and the
        // stroke is 6.
        paint.strokeWidth = size / 10f
        val inset = paint.strokeWidth
        // The square is centred and inset by the stroke width. For a 100×60 view this gives bounds
        // (26, 6, 74, 54), so the round caps stay inside the view.
        arcBounds.set((width - size) / 2f + inset, (height - size) / 2f + inset, (width + size) / 2f - inset, (height + size) / 2f - inset)
        canvas.drawArc(arcBounds, angle, 270f, false, paint)
    }
}

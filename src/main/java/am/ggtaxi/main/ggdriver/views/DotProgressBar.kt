package am.ggtaxi.main.ggdriver.views

import am.ggtaxi.main.ggdriver.R
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.core.content.ContextCompat
import kotlin.math.abs

/**
 * A row of dots that light up one after another. It animates only while it is shown, so setting
 * it GONE also stops the animation.
 */
class DotProgressBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = ContextCompat.getColor(context, R.color.primary_color) }
    private var step = 0f
    private val animator = ValueAnimator.ofFloat(0f, DOT_COUNT.toFloat()).apply {
        duration = DOT_COUNT * STEP_DURATION
        interpolator = LinearInterpolator()
        repeatCount = ValueAnimator.INFINITE
        addUpdateListener {
            step = it.animatedValue as Float
            invalidate()
        }
    }

    override fun onVisibilityAggregated(isVisible: Boolean) {
        super.onVisibilityAggregated(isVisible)
        if (isVisible) animator.start() else animator.cancel()
    }

    /**
     * The dots share the width evenly. The active dot is drawn full size and opaque; the others
     * shrink and fade with their distance from it.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val cell = width / DOT_COUNT.toFloat()
        val maxRadius = minOf(cell, height.toFloat()) / 2f * 0.8f
        for (i in 0 until DOT_COUNT) {
            val distance = minOf(abs(step - i - 0.5f), DOT_COUNT - abs(step - i - 0.5f))
            val weight = (1f - distance).coerceIn(0f, 1f)
            paint.alpha = (80 + 175 * weight).toInt()
            canvas.drawCircle(cell * (i + 0.5f), height / 2f, maxRadius * (0.6f + 0.4f * weight), paint)
        }
    }

    companion object {
        private const val DOT_COUNT = 3
        private const val STEP_DURATION = 300L
    }
}

package am.ggtaxi.main.ggdriver.views.shimmer

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.RadialGradient
import android.graphics.Shader
import android.util.AttributeSet
import android.view.animation.LinearInterpolator

import androidx.appcompat.widget.AppCompatTextView

/**
 * A TextView whose text is painted with a highlight band that sweeps across it. The setters only
 * store the settings; build() applies them, also to a shimmer that is already running.
 */
class ShimmerTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null)
    : AppCompatTextView(context, attrs) {

    var baseColor: Int = currentTextColor

    /** Length of one sweep, in tenths of a second: 10 is one second. */
    var duration: Long = 10

    private var shimmerDirection = LEFT_TO_RIGHT
    private var shimmerRepeatMode = ValueAnimator.RESTART
    private var shimmerShape = LINEAR
    private var highLight = Color.WHITE
    private val shaderMatrix = Matrix()
    private var sweep = 0f

    private val animator = ValueAnimator.ofFloat(0f, 1f).apply {
        interpolator = LinearInterpolator()
        repeatCount = ValueAnimator.INFINITE
        duration = this@ShimmerTextView.duration * 100
        addUpdateListener {
            sweep = it.animatedValue as Float
            moveHighlight()
        }
    }

    val isShimmerRunning: Boolean
        get() = animator.isStarted

    /** 0 left to right, 1 top to bottom, 2 right to left, 3 bottom to top. */
    fun setDirection(direction: Int) {
        shimmerDirection = direction
    }

    /** ValueAnimator.RESTART or ValueAnimator.REVERSE. */
    fun setRepeatMode(repeatMode: Int) {
        shimmerRepeatMode = repeatMode
    }

    /** 0 a straight band, 1 a circle growing from the centre. */
    fun setShape(shape: Int) {
        shimmerShape = shape
    }

    fun setHighLightColor(color: Int) {
        highLight = color
    }

    fun build() {
        animator.duration = duration * 100
        animator.repeatMode = shimmerRepeatMode
        applyShader()
    }

    fun startShimmer() {
        if (!animator.isStarted) {
            animator.start()
        }
        applyShader()
    }

    fun stopShimmer() {
        animator.cancel()
        applyShader()
    }

    // Public so that the parent can stop the shimmer when it is itself detached.
    public override fun onDetachedFromWindow() {
        stopShimmer()
        super.onDetachedFromWindow()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        applyShader()
    }

    /**
     * The gradient is built once per size or setting; the animation only moves it. Without a
     * running shimmer, or before the first layout, the text is drawn in its plain colour.
     */
    private fun applyShader() {
        paint.shader = if (animator.isStarted && width > 0 && height > 0) createShader() else null
        moveHighlight()
        invalidate()
    }

    private fun createShader(): Shader {
        val colors = intArrayOf(baseColor, highLight, baseColor)
        val stops = floatArrayOf(0.4f, 0.5f, 0.6f)
        val vertical = shimmerDirection == TOP_TO_BOTTOM || shimmerDirection == BOTTOM_TO_TOP
        return if (shimmerShape == RADIAL) {
            RadialGradient(
                width / 2f, height / 2f, maxOf(width, height) / 2f,
                colors, stops, Shader.TileMode.CLAMP
            )
        } else if (vertical) {
            LinearGradient(0f, 0f, 0f, height.toFloat(), colors, stops, Shader.TileMode.CLAMP)
        } else {
            LinearGradient(0f, 0f, width.toFloat(), 0f, colors, stops, Shader.TileMode.CLAMP)
        }
    }

    /**
     * At 0 the band sits one full size before the text and at 1 one full size past it, so each
     * sweep starts and ends with plain text. The radial band grows from the centre instead.
     */
    private fun moveHighlight() {
        val shader = paint.shader ?: return
        val offset = 2f * sweep - 1f
        when {
            // Kept above zero: a zero scale cannot be inverted and would hide the text.
            shimmerShape == RADIAL -> {
                val scale = 0.01f + sweep * 2f
                shaderMatrix.setScale(scale, scale, width / 2f, height / 2f)
            }
            shimmerDirection == TOP_TO_BOTTOM -> shaderMatrix.setTranslate(0f, offset * height)
            shimmerDirection == BOTTOM_TO_TOP -> shaderMatrix.setTranslate(0f, -offset * height)
            shimmerDirection == RIGHT_TO_LEFT -> shaderMatrix.setTranslate(-offset * width, 0f)
            else -> shaderMatrix.setTranslate(offset * width, 0f)
        }
        shader.setLocalMatrix(shaderMatrix)
        invalidate()
    }

    companion object {
        private const val LEFT_TO_RIGHT = 0
        private const val TOP_TO_BOTTOM = 1
        private const val RIGHT_TO_LEFT = 2
        private const val BOTTOM_TO_TOP = 3
        private const val LINEAR = 0
        private const val RADIAL = 1
    }
}

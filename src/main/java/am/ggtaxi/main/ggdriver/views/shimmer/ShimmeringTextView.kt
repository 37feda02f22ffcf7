/*
 * A custom View draws one line of text with a bright band sweeping across it. Styling lives in a
 * hidden TextView whose paint is the one used for drawing, so setters change that TextView and
 * then redraw. startShimmer builds a gradient shader and starts an endless animation whose only
 * job is to force redraws. Each onDraw then shifts the shader and draws the text, and stopShimmer
 * cancels the animation.
 */
package am.ggtaxi.main.ggdriver.views.shimmer

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Shader
import android.graphics.Typeface
import android.text.TextPaint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.Transformation
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

class ShimmeringTextView(context: Context, attrs: AttributeSet? = null)
    : View(context, attrs) {

    private var textPaint: TextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    private var text: String = "Shimmering Text"
    private val gradientMatrix = Matrix()

    private var shimmerAnimation: ShimmerAnimation? = null

    /**
     * Horizontal offset of the gradient in pixels, advanced once per drawn frame rather than by
     * elapsed time.
     */
    private var gradientX: Float = 0f

    private var baseColor: Int = 0xFF444444.toInt()
    private val shimmerColor = 0xFFFFFFFF.toInt()

    private var shimmerSpeed = 10f

    // Holds the text styling; its paint is copied into textPaint
    private val textView = TextView(context)

    init {
        // textPaint now refers to the TextView's own paint object, so styling changes on textView
        // show up in it directly.
        this.textPaint = textView.paint
    }

    fun setText(text: CharSequence) {
        this.text = text.toString()
        textView.text = text.toString()
        textPaint.set(textView.paint)
        invalidate()
    }

    fun setTextSize(textSize: Float) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        textPaint.set(textView.paint) // Update paint
    }

    fun setTextColor(@ColorRes colorId: Int) {
        val color = ContextCompat.getColor(this.context, colorId)
        textView.setTextColor(color)
        textPaint.setColor(color) // Update paint
        baseColor = color
        invalidate()
    }

    fun setTypeface(font: Typeface?) {
        textView.typeface = font
        textPaint.set(textView.paint) // Update paint
        invalidate()
    }

    fun shimmerSpeed(value: Float) {
        this.shimmerSpeed = value
        invalidate()

    }

    fun setFont(fontId: Int) {
        val font = ResourcesCompat.getFont(context, fontId)
        // No invalidate is requested here, so the new font appears only at the next redraw.
        textPaint.typeface = font
    }

    private fun startAnimation() {
        shimmerAnimation = ShimmerAnimation()
        shimmerAnimation?.let {
            it.duration = 2000
            it.interpolator = LinearInterpolator()
            it.repeatCount = Animation.INFINITE
            startAnimation(it)
        }
    }
    fun startShimmer() {
        val textWidth = textPaint.measureText(text)
        val textHeight = textPaint.descent() - textPaint.ascent()

        // The gradient spans x from -textWidth to textWidth; for a width of 100 the white peak
        // sits at x=0 and fades to baseColor by x=-20 and x=20, with CLAMP filling the rest with
        // baseColor. baseColor is read only here, so a later setTextColor leaves the shimmer
        // colours unchanged until startShimmer runs again.
        val gradient = LinearGradient(
            -textPaint.measureText(text), 0f,
            textWidth, textHeight,
            intArrayOf(baseColor, shimmerColor, baseColor),
            floatArrayOf(0.4f, 0.5f, 0.6f),
            Shader.TileMode.CLAMP
        )
        textPaint.shader = gradient
        startAnimation()
    }

    fun stopShimmer() {
        shimmerAnimation?.cancel()
    }

    private inner class ShimmerAnimation : Animation() {
        override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
            // interpolatedTime is ignored; each animation step only triggers onDraw, which moves
            // the band.
            invalidate()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Update gradientX for animation
        gradientX += shimmerSpeed
        // With width 300 and speed 10, the band moves 10 px per frame and, once past 300, restarts
        // one text width left of the view.
        if (gradientX > width) {
            gradientX = -textPaint.measureText(text) // Reset outside left edge
        }

        // Update matrix for shimmer effect
        gradientMatrix.setTranslate(gradientX, 0f)

        // Apply the matrix to the shader (no need to recreate shader)
        textPaint.shader?.setLocalMatrix(gradientMatrix)

        // Draw the text
        canvas.drawText(text, 0f, height / 2f, textPaint)
    }
    /**
     * Exposes the same paint object used for drawing, shader included.
     */
    val paint: TextPaint
        get() = textPaint
}

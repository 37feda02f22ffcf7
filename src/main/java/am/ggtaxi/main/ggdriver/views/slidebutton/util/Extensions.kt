/*
 * Gives a view a colored, rounded background that draws its own drop shadow, and adds dp and pixel
 * conversions based on display density. setShadowV2 converts the radii from dp and reads the
 * elevation resource. It builds a rounded ShapeDrawable with a shadow layer, then wraps it in a
 * LayerDrawable inset on the sides the gravity picks. The result replaces the view's current
 * background.
 */
package am.ggtaxi.main.ggdriver.views.slidebutton.util

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.os.Build
import android.view.View

/**
 * elevation is a dimension resource id, not a size; cornerRadius and shadowRadius are in dp, while
 * shadowX and shadowY are used as raw pixel offsets.
 */
internal fun View.setShadowV2(
        shapeColor: Int,
        shadowColor: Int,
        cornerRadius: Int,
        shadowRadius: Int,
        shadowX: Int,
        shadowY: Int,
        elevation: Int,
        roundEdgeDirection: ShadowUtils.RoundedEdge = ShadowUtils.RoundedEdge.ALL,
        shadowGravity: ShadowUtils.ShadowGravity = ShadowUtils.ShadowGravity.ALL
) {
    val mContext = this.context
    val mResources = mContext.resources
    val mCornerRadius = convertDpToPx(mContext, cornerRadius)
    // getDimension already scales to pixels, e.g. a 4dp resource at density 2 gives 8f.
    val mElevation = mResources.getDimension(elevation)

    val shapeDrawable = ShapeDrawable()
    shapeDrawable.paint.color = shapeColor
    shapeDrawable.paint.setShadowLayer(convertDpToPx(mContext, shadowRadius), shadowX.toFloat(), shadowY.toFloat(), shadowColor)

    // RoundRectShape takes x and y radius pairs in the order top-left, top-right, bottom-right,
    // bottom-left, so each single-corner case fills only its own pair.
    val cornerRadii = when (roundEdgeDirection) {
        ShadowUtils.RoundedEdge.TOP_LEFT -> floatArrayOf(mCornerRadius, mCornerRadius, 0f, 0f, 0f, 0f, 0f, 0f)
        ShadowUtils.RoundedEdge.TOP_RIGHT -> floatArrayOf(0f, 0f, mCornerRadius, mCornerRadius, 0f, 0f, 0f, 0f)
        ShadowUtils.RoundedEdge.BOTTOM_RIGHT -> floatArrayOf(0f, 0f, 0f, 0f, mCornerRadius, mCornerRadius, 0f, 0f)
        ShadowUtils.RoundedEdge.BOTTOM_LEFT -> floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, mCornerRadius, mCornerRadius)
        ShadowUtils.RoundedEdge.ALL -> FloatArray(8) { mCornerRadius }
        ShadowUtils.RoundedEdge.NONE -> FloatArray(8) { 0f }
    }

    shapeDrawable.shape = RoundRectShape(cornerRadii, null, null)

    // Shadow layers on shapes need software rendering before API 28
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
        this.setLayerType(View.LAYER_TYPE_SOFTWARE, shapeDrawable.paint)
    }

    val layerDrawable = LayerDrawable(arrayOf<Drawable>(shapeDrawable))

    // Insets are twice the elevation truncated to whole pixels, so 8f elevation pulls the shape in
    // 16px on each chosen side, leaving that margin for the shadow.
    when (shadowGravity) {
        ShadowUtils.ShadowGravity.LEFT -> {
            layerDrawable.setLayerInset(
                    0, mElevation.toInt() * 2, 0, 0, 0
            )
        }
        ShadowUtils.ShadowGravity.TOP -> {
            layerDrawable.setLayerInset(
                    0, 0, mElevation.toInt() * 2, 0, 0
            )
        }
        ShadowUtils.ShadowGravity.RIGHT -> {
            layerDrawable.setLayerInset(
                    0, 0, 0, mElevation.toInt() * 2, 0
            )
        }
        ShadowUtils.ShadowGravity.BOTTOM -> {
            layerDrawable.setLayerInset(
                    0, 0, 0, 0, mElevation.toInt() * 2
            )
        }
        ShadowUtils.ShadowGravity.ALL -> {
            layerDrawable.setLayerInset(
                    0, mElevation.toInt() * 2, mElevation.toInt() * 2, mElevation.toInt() * 2, mElevation.toInt() * 2

            )
        }
        ShadowUtils.ShadowGravity.NONE -> {
            layerDrawable.setLayerInset(0, 0, 0, 0, 0)
        }
    }

    this.background = layerDrawable
}

internal fun convertDpToPx(context: Context, dp: Int): Float {
    return (dp * context.resources.displayMetrics.density)
}

/**
 * Inverse of convertDpToPx: 32px at density 2 gives 16.
 */
internal fun convertPixelsToSp(px: Float, context: Context): Float {
    return px / context.resources.displayMetrics.density
}

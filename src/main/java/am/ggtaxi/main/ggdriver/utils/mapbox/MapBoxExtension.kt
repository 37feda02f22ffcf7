/*
 * Sets up the Mapbox map and draws on it: gesture settings, animated camera moves to one point or
 * to fit two points, route polylines and icon markers. Marker icons come from
 * bitmapFromDrawableRes and are padded by addMarginToBitmap inside createPointMarker. Route lines
 * are created through a caller-supplied polyline manager.
 */
package am.ggtaxi.main.ggdriver.utils.mapbox

import am.ggtaxi.main.ggdriver.utils.DisplayUtils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix

import androidx.annotation.DrawableRes
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.toBitmap

import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.CoordinateBounds
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.extension.style.layers.properties.generated.LineJoin
import com.mapbox.maps.extension.style.utils.ColorUtils
import com.mapbox.maps.plugin.animation.MapAnimationOptions
import com.mapbox.maps.plugin.animation.easeTo
import com.mapbox.maps.plugin.animation.flyTo
import com.mapbox.maps.plugin.annotation.annotations
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationOptions
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotation
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotationOptions
import com.mapbox.maps.plugin.annotation.generated.createPointAnnotationManager
import com.mapbox.maps.plugin.delegates.MapPluginProviderDelegate
import com.mapbox.maps.plugin.gestures.gestures
import com.mapbox.maps.plugin.scalebar.scalebar

fun MapView.configureMap() {
    with(gestures) {
        // disable the map's pitch gesture, so that the map's pitch can't be changed
        pitchEnabled = false

        // Rotation gestures are off as well, so the user cannot turn the map.
        rotateEnabled = false
    }

    scalebar.let {
        it.enabled =false
    }

    // disable "double tap to zoom" gesture
    with(gestures) {
        // Quick zoom stays on, while only double-tap zoom-in is turned off.
        quickZoomEnabled = true
        doubleTapToZoomInEnabled = false
    }

    with(gestures) {
        scrollDecelerationEnabled = true
        rotateDecelerationEnabled = true
        pinchToZoomDecelerationEnabled = true
        // Rotation and pinch-to-zoom cannot run together as one gesture.
        simultaneousRotateAndPinchToZoomEnabled = false
    }

}

/**
 * Flies the camera to point, at zoom 17 by default, over 500 ms.
 */
fun MapboxMap.navigateToMyLocation(point: Point, zoom: Double = 17.0) {
    val cameraPosition = CameraOptions.Builder()
        .center(point)
        .zoom(zoom)
        .build()

    with(this@navigateToMyLocation) {
        flyTo(
            cameraPosition,
            MapAnimationOptions.Builder().duration(500L).build()
        )
    }
}

fun MapboxMap.navigateToNewOrderLocation(originPoint: Point, destinationPoint: Point) {
    // Insets in pixels, in top, left, bottom, right order: 33dp on top and left, 53dp on bottom
    // and right.
    val padding = EdgeInsets(
        DisplayUtils.convertDpToPixel(33).toDouble(),
        DisplayUtils.convertDpToPixel(33).toDouble(),
        DisplayUtils.convertDpToPixel(53).toDouble(),
        DisplayUtils.convertDpToPixel(53).toDouble()
    )

    with(this@navigateToNewOrderLocation) {
        // The southwest and northeast corners come from the smaller and larger coordinates of the
        // two points; false keeps the bounds from wrapping the antimeridian.
        val southwest = Point.fromLngLat(
            minOf(originPoint.longitude(), destinationPoint.longitude()),
            minOf(originPoint.latitude(), destinationPoint.latitude())
        )
        val northeast = Point.fromLngLat(
            maxOf(originPoint.longitude(), destinationPoint.longitude()),
            maxOf(originPoint.latitude(), destinationPoint.latitude())
        )
        // Example: origin (44.52, 40.18) and destination (44.49, 40.20), longitude first, give
        // southwest (44.49, 40.18) and northeast (44.52, 40.20).
        val bounds = CoordinateBounds(southwest, northeast, false)

        // Computes a camera that shows both points inside the padding, passing null for bearing
        // and pitch. easeTo then animates to it over 500 ms.
        val coordinateOptions = cameraForCoordinateBounds(bounds, padding, null, null)

        easeTo(coordinateOptions,
            MapAnimationOptions.Builder().duration(500L).build()
        )
    }
}

/**
 * Creates one polyline through points in the given RGBA color string (black by default), 3 wide
 * with round joins. It returns the line so the caller can later update or delete it.
 */
fun PolylineAnnotationManager.drawRouteOnMap(points: List<Point>, color:String = ColorUtils.colorToRgbaString(Color.BLACK)) : PolylineAnnotation {

    val polylineAnnotationOptions = PolylineAnnotationOptions()
        .withPoints(points)
        .withLineColor(color)
        .withLineWidth(3.0)
        .withLineJoin(LineJoin.ROUND)

    val polylineAnnotation = create(polylineAnnotationOptions)

    // lineRoundLimit is a manager property, so it applies to every line this manager draws, not
    // only the new one.
    lineRoundLimit = .5

    return polylineAnnotation
}

/**
 * Each call creates a new point annotation manager holding one non-draggable marker. bitmap must
 * be non-null, since !! throws otherwise. Adding 30 dp of empty space below the icon raises the
 * visible picture relative to the point.
 */
fun MapPluginProviderDelegate.createPointMarker(point: Point, bitmap: Bitmap?) {
    annotations.createPointAnnotationManager()
        .create(
            PointAnnotationOptions()
            .withPoint(point)
            .withDraggable(false)
            .withIconImage(bitmap!!.addMarginToBitmap(0, 0, 0, DisplayUtils.convertDpToPixel(30))
            )
        )
}

/**
 * Draws the drawable into a bitmap at its intrinsic size, and yields null when getDrawable returns
 * null.
 */
fun Context.bitmapFromDrawableRes(@DrawableRes id: Int) = ResourcesCompat
    .getDrawable(resources, id, null)
    ?.toBitmap()

/**
 * Returns a new, larger bitmap with the same config. The original is drawn offset by the left and
 * top margins, so the margins stay empty. Example: 100x120 with bottomMargin 90 gives 100x210,
 * with the original filling the top 120 rows.
 */
fun Bitmap.addMarginToBitmap(leftMargin: Int = 0, topMargin: Int = 0, rightMargin: Int = 0, bottomMargin: Int = 0): Bitmap {
    val newWidth = width + leftMargin + rightMargin
    val newHeight = height + topMargin + bottomMargin
    val newBitmap = Bitmap.createBitmap(newWidth, newHeight, config)

    val canvas = Canvas(newBitmap)
    val matrix = Matrix().apply {
        setTranslate(leftMargin.toFloat(), topMargin.toFloat())
    }
    canvas.drawBitmap(this, matrix, null)

    return newBitmap
}

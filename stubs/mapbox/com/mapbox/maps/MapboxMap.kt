// Stand-in for com.mapbox.maps.MapboxMap of the Mapbox Maps SDK (not served; a native map renderer).
// Renders nothing: it keeps the loaded style URI and the camera (center, zoom) as state and does
// the camera arithmetic itself on a Web Mercator world of 512-pixel tiles at the screen density.
package com.mapbox.maps

import com.mapbox.geojson.Point
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.atan
import kotlin.math.ln
import kotlin.math.log2
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sinh
import kotlin.math.tan

class MapboxMap(internal val view: MapView) {

    var styleUri: String? = null
        private set

    var cameraState = CameraState(Point.fromLngLat(0.0, 0.0), 0.0)
        private set

    fun loadStyle(style: String) {
        styleUri = style
    }

    fun setCamera(cameraOptions: CameraOptions) {
        cameraState = CameraState(
            cameraOptions.center ?: cameraState.center,
            (cameraOptions.zoom ?: cameraState.zoom).coerceIn(MIN_ZOOM, MAX_ZOOM)
        )
    }

    /**
     * The camera that shows [bounds] inside the map's size less [boundsPadding] (pixels). The
     * stand-in keeps maps north-up and flat, so [bearing] and [pitch] are not applied.
     */
    fun cameraForCoordinateBounds(
        bounds: CoordinateBounds,
        boundsPadding: EdgeInsets?,
        bearing: Double?,
        pitch: Double?
    ): CameraOptions {
        val padding = boundsPadding ?: EdgeInsets(0.0, 0.0, 0.0, 0.0)
        val x1 = mercatorX(bounds.southwest.longitude())
        val x2 = mercatorX(bounds.northeast.longitude())
        val y1 = mercatorY(bounds.southwest.latitude())
        val y2 = mercatorY(bounds.northeast.latitude())
        val width = (viewWidth() - padding.left - padding.right).coerceAtLeast(1.0)
        val height = (viewHeight() - padding.top - padding.bottom).coerceAtLeast(1.0)
        val scale = min(
            if (x1 != x2) width / abs(x2 - x1) else Double.POSITIVE_INFINITY,
            if (y1 != y2) height / abs(y2 - y1) else Double.POSITIVE_INFINITY
        )
        val zoom = if (scale.isInfinite()) MAX_ZOOM else log2(scale / tileSize()).coerceIn(MIN_ZOOM, MAX_ZOOM)
        val world = worldSize(zoom)
        // The bounds' middle goes to the middle of the padded area, not of the whole view.
        val centerX = (x1 + x2) / 2 - (padding.left - padding.right) / 2 / world
        val centerY = (y1 + y2) / 2 - (padding.top - padding.bottom) / 2 / world
        return CameraOptions(Point.fromLngLat(longitude(centerX), latitude(centerY)), zoom)
    }

    /** Pans the camera by a gesture's distance in pixels (previous minus current pointer place). */
    internal fun dragBy(distanceX: Float, distanceY: Float) {
        val world = worldSize(cameraState.zoom)
        val x = mercatorX(cameraState.center.longitude()) + distanceX / world
        val y = (mercatorY(cameraState.center.latitude()) + distanceY / world).coerceIn(0.0, 1.0)
        cameraState = CameraState(Point.fromLngLat(longitude(x - Math.floor(x)), latitude(y)), cameraState.zoom)
    }

    // Before layout the map has no size yet; the screen's size stands in for it.
    private fun viewWidth(): Double =
        (if (view.width > 0) view.width else view.resources.displayMetrics.widthPixels).toDouble()

    private fun viewHeight(): Double =
        (if (view.height > 0) view.height else view.resources.displayMetrics.heightPixels).toDouble()

    private fun tileSize(): Double = TILE_SIZE * view.resources.displayMetrics.density

    private fun worldSize(zoom: Double): Double = tileSize() * 2.0.pow(zoom)

    private companion object {
        const val TILE_SIZE = 512.0
        const val MIN_ZOOM = 0.0
        const val MAX_ZOOM = 22.0
        const val MAX_LATITUDE = 85.051128779806

        fun mercatorX(longitude: Double): Double = (longitude + 180.0) / 360.0

        fun mercatorY(latitude: Double): Double {
            val phi = Math.toRadians(latitude.coerceIn(-MAX_LATITUDE, MAX_LATITUDE))
            return (1.0 - ln(tan(phi) + 1.0 / Math.cos(phi)) / PI) / 2.0
        }

        fun longitude(x: Double): Double = x * 360.0 - 180.0

        fun latitude(y: Double): Double = Math.toDegrees(atan(sinh(PI * (1.0 - 2.0 * y))))
    }
}

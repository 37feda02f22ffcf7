// Stand-in for the camera types of the Mapbox Maps SDK (com.mapbox.maps: CameraOptions,
// CameraState, EdgeInsets, CoordinateBounds; not served). Plain values: a camera is a center and a
// zoom (the stand-in's maps are north-up and flat).
package com.mapbox.maps

import com.mapbox.geojson.Point

class CameraOptions(val center: Point?, val zoom: Double?) {

    class Builder {
        private var center: Point? = null
        private var zoom: Double? = null

        fun center(center: Point?) = apply { this.center = center }

        fun zoom(zoom: Double?) = apply { this.zoom = zoom }

        fun build() = CameraOptions(center, zoom)
    }
}

class CameraState(val center: Point, val zoom: Double)

/** Insets in pixels. */
class EdgeInsets(val top: Double, val left: Double, val bottom: Double, val right: Double)

class CoordinateBounds(val southwest: Point, val northeast: Point, val infiniteBounds: Boolean)

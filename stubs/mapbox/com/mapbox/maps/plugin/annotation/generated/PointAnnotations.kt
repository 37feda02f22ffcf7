// Stand-in for the point annotations of the Mapbox Maps SDK
// (com.mapbox.maps.plugin.annotation.generated: PointAnnotationOptions, PointAnnotation,
// PointAnnotationManager, createPointAnnotationManager; not served). Nothing is drawn: a manager
// keeps the annotations it creates.
package com.mapbox.maps.plugin.annotation.generated

import android.graphics.Bitmap
import com.mapbox.geojson.Point
import com.mapbox.maps.plugin.annotation.AnnotationPlugin

class PointAnnotationOptions {
    var point: Point? = null
        private set
    var iconImageBitmap: Bitmap? = null
        private set
    var draggable = false
        private set

    fun withPoint(point: Point) = apply { this.point = point }

    fun withIconImage(bitmap: Bitmap) = apply { iconImageBitmap = bitmap }

    fun withDraggable(draggable: Boolean) = apply { this.draggable = draggable }
}

class PointAnnotation(val id: Long, val point: Point, val iconImageBitmap: Bitmap?, val isDraggable: Boolean)

class PointAnnotationManager {
    private val created = mutableListOf<PointAnnotation>()
    val annotations: List<PointAnnotation> get() = created

    fun create(option: PointAnnotationOptions): PointAnnotation {
        // A missing point throws IllegalStateException in this stub, whereas the Mapbox plugin
        // throws its own MapboxAnnotationException.
        val point = checkNotNull(option.point) { "a point annotation needs a point" }
        return PointAnnotation(created.size.toLong(), point, option.iconImageBitmap, option.draggable)
            .also { created.add(it) }
    }
}

fun AnnotationPlugin.createPointAnnotationManager(): PointAnnotationManager =
    PointAnnotationManager().also { annotationManagers.add(it) }

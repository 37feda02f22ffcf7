// Stand-in for the polyline annotations of the Mapbox Maps SDK
// (com.mapbox.maps.plugin.annotation.generated: PolylineAnnotationOptions, PolylineAnnotation,
// PolylineAnnotationManager, createPolylineAnnotationManager; not served). Nothing is drawn: a
// manager keeps the lines it creates and its line settings.
package com.mapbox.maps.plugin.annotation.generated

import com.mapbox.geojson.Point
import com.mapbox.maps.extension.style.layers.properties.generated.LineJoin
import com.mapbox.maps.plugin.annotation.AnnotationPlugin

class PolylineAnnotationOptions {
    var points: List<Point> = emptyList()
        private set
    var lineColor: String? = null
        private set
    var lineWidth: Double? = null
        private set
    var lineJoin: LineJoin? = null
        private set

    fun withPoints(points: List<Point>) = apply { this.points = points }

    fun withLineColor(color: String) = apply { lineColor = color }

    fun withLineWidth(width: Double) = apply { lineWidth = width }

    fun withLineJoin(lineJoin: LineJoin) = apply { this.lineJoin = lineJoin }
}

class PolylineAnnotation(
    val id: Long,
    val points: List<Point>,
    val lineColorString: String?,
    val lineWidth: Double?,
    val lineJoin: LineJoin?
)

class PolylineAnnotationManager {
    private val created = mutableListOf<PolylineAnnotation>()
    val annotations: List<PolylineAnnotation> get() = created

    /** Applies to every line of this manager. */
    var lineRoundLimit: Double? = null

    fun create(option: PolylineAnnotationOptions): PolylineAnnotation =
        PolylineAnnotation(created.size.toLong(), option.points.toList(), option.lineColor, option.lineWidth, option.lineJoin)
            .also { created.add(it) }
}

fun AnnotationPlugin.createPolylineAnnotationManager(): PolylineAnnotationManager =
    PolylineAnnotationManager().also { annotationManagers.add(it) }

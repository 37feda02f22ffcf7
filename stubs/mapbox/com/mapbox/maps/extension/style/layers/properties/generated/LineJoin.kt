// Stand-in for com.mapbox.maps.extension.style.layers.properties.generated.LineJoin of the Mapbox
// Maps SDK's style extension (not served): how a line's segments meet.
package com.mapbox.maps.extension.style.layers.properties.generated

enum class LineJoin(val value: String) {
    ROUND("round")
}

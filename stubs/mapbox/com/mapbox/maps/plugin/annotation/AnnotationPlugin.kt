// Stand-in for the annotation plugin of the Mapbox Maps SDK (com.mapbox.maps.plugin.annotation:
// the annotations extension; not served). It keeps the annotation managers made on its map view,
// each of which keeps the annotations it created.
package com.mapbox.maps.plugin.annotation

import com.mapbox.maps.plugin.delegates.MapPluginProviderDelegate

class AnnotationPlugin {
    val annotationManagers: MutableList<Any> = mutableListOf()
}

val MapPluginProviderDelegate.annotations: AnnotationPlugin
    get() = getPlugin(AnnotationPlugin::class.java)!!

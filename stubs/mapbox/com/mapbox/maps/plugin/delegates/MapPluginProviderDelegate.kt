// Stand-in for com.mapbox.maps.plugin.delegates.MapPluginProviderDelegate of the Mapbox Maps SDK
// (not served): what hands out a map view's plugins; the plugin extensions (gestures, scalebar,
// annotations) look theirs up by type.
package com.mapbox.maps.plugin.delegates

interface MapPluginProviderDelegate {
    fun <T> getPlugin(type: Class<T>): T?
}

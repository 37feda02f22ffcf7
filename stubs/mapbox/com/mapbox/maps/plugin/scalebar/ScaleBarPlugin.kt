// Stand-in for the scale bar plugin of the Mapbox Maps SDK (com.mapbox.maps.plugin.scalebar: the
// scalebar extension; not served). Nothing is drawn; whether the bar is on is a plain property.
package com.mapbox.maps.plugin.scalebar

import com.mapbox.maps.plugin.delegates.MapPluginProviderDelegate

class ScaleBarPlugin {
    var enabled = true
}

val MapPluginProviderDelegate.scalebar: ScaleBarPlugin
    get() = getPlugin(ScaleBarPlugin::class.java)!!

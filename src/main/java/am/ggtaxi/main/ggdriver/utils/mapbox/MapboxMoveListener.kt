/*
 * Gives empty OnMoveListener callbacks, so subclasses override only what they need.
 */
package am.ggtaxi.main.ggdriver.utils.mapbox

import com.mapbox.android.gestures.MoveGestureDetector
import com.mapbox.maps.plugin.gestures.OnMoveListener

open class MapboxMoveListener : OnMoveListener {
    override fun onMove(detector: MoveGestureDetector): Boolean {
        // Returning false leaves the map's own panning in effect.
        return false
    }

    override fun onMoveBegin(detector: MoveGestureDetector) {
    }

    override fun onMoveEnd(detector: MoveGestureDetector) {
    }
}

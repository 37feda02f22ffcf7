// Stand-in for the gestures plugin of the Mapbox Maps SDK (com.mapbox.maps.plugin.gestures:
// GesturesPlugin, OnMoveListener, gestures, addOnMoveListener; not served). The settings are plain
// properties; the one gesture the stand-in acts on is a one-finger move, recognised by the real
// (served) mapbox-android-gestures MoveGestureDetector: it tells the OnMoveListeners and pans the
// camera unless a listener's onMove returns true.
package com.mapbox.maps.plugin.gestures

import android.content.Context
import android.view.MotionEvent
import com.mapbox.android.gestures.AndroidGesturesManager
import com.mapbox.android.gestures.MoveGestureDetector
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.plugin.delegates.MapPluginProviderDelegate
import java.util.concurrent.CopyOnWriteArrayList

interface OnMoveListener {
    fun onMoveBegin(detector: MoveGestureDetector)

    /** True when the listener has handled the move itself, so the map does not pan. */
    fun onMove(detector: MoveGestureDetector): Boolean

    fun onMoveEnd(detector: MoveGestureDetector)
}

class GesturesPlugin(private val context: Context, private val mapboxMap: MapboxMap) {

    var scrollEnabled = true
    var pinchToZoomEnabled = true
    var rotateEnabled = true
    var pitchEnabled = true
    var quickZoomEnabled = true
    var doubleTapToZoomInEnabled = true
    var scrollDecelerationEnabled = true
    var rotateDecelerationEnabled = true
    var pinchToZoomDecelerationEnabled = true
    var simultaneousRotateAndPinchToZoomEnabled = true

    private val moveListeners = CopyOnWriteArrayList<OnMoveListener>()

    // Made on the first touch, so inflating a map view needs no gesture resources.
    private val gesturesManager by lazy {
        AndroidGesturesManager(context).apply { setMoveGestureListener(moveGestureListener) }
    }

    private val moveGestureListener = object : MoveGestureDetector.OnMoveGestureListener {
        override fun onMoveBegin(detector: MoveGestureDetector): Boolean {
            if (!scrollEnabled) return false
            moveListeners.forEach { it.onMoveBegin(detector) }
            return true
        }

        override fun onMove(detector: MoveGestureDetector, distanceX: Float, distanceY: Float): Boolean {
            val handled = moveListeners.map { it.onMove(detector) }.any { it }
            if (!handled) mapboxMap.dragBy(distanceX, distanceY)
            return true
        }

        override fun onMoveEnd(detector: MoveGestureDetector, velocityX: Float, velocityY: Float) {
            moveListeners.forEach { it.onMoveEnd(detector) }
        }
    }

    fun addOnMoveListener(listener: OnMoveListener) {
        moveListeners.add(listener)
    }

    fun removeAllListeners() {
        moveListeners.clear()
    }

    /** The map view's touches; consumed while the map can be moved. */
    fun onTouchEvent(event: MotionEvent): Boolean {
        if (!scrollEnabled) return false
        gesturesManager.onTouchEvent(event)
        return true
    }
}

val MapPluginProviderDelegate.gestures: GesturesPlugin
    get() = getPlugin(GesturesPlugin::class.java)!!

fun MapboxMap.addOnMoveListener(listener: OnMoveListener) {
    view.gestures.addOnMoveListener(listener)
}

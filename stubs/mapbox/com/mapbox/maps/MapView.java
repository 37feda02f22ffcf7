// Stand-in for com.mapbox.maps.MapView of the Mapbox Maps SDK (not served; a native map renderer).
// A plain FrameLayout that draws no map: it owns the MapboxMap (style and camera state) and the
// plugins the app reaches through MapPluginProviderDelegate (gestures, scale bar, annotations).
// Touches go to the gestures plugin, which pans the camera.
package com.mapbox.maps;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.mapbox.maps.plugin.annotation.AnnotationPlugin;
import com.mapbox.maps.plugin.delegates.MapPluginProviderDelegate;
import com.mapbox.maps.plugin.gestures.GesturesPlugin;
import com.mapbox.maps.plugin.scalebar.ScaleBarPlugin;

import java.util.Arrays;
import java.util.List;

public class MapView extends FrameLayout implements MapPluginProviderDelegate {

    private final MapboxMap mapboxMap;
    private final List<Object> plugins;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mapboxMap = new MapboxMap(this);
        plugins = Arrays.asList(new GesturesPlugin(context, mapboxMap), new ScaleBarPlugin(), new AnnotationPlugin());
    }

    public MapboxMap getMapboxMap() {
        return mapboxMap;
    }

    public MapboxMap getMapboxMapDeprecated() {
        return mapboxMap;
    }

    @Override
    public <T> T getPlugin(Class<T> type) {
        for (Object plugin : plugins) {
            if (type.isInstance(plugin)) return type.cast(plugin);
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return getPlugin(GesturesPlugin.class).onTouchEvent(event) || super.onTouchEvent(event);
    }

    // Nothing is rendered, so there is no renderer to start, stop or trim.
    public void onStart() {
    }

    public void onStop() {
    }

    public void onLowMemory() {
    }

    public void onDestroy() {
        getPlugin(GesturesPlugin.class).removeAllListeners();
    }
}

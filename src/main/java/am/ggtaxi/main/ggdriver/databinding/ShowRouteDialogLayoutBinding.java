/*
 * Binds a route dialog layout that holds a close TextView and a MapView from the Mapbox Maps
 * library. Unlike the other bindings here, the root is kept as a plain View, so bind places no
 * type requirement on it. inflate creates the view and passes it to bind, which finds both
 * children or throws naming the first absent id.
 */
package am.ggtaxi.main.ggdriver.databinding;

import am.ggtaxi.main.ggdriver.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mapbox.maps.MapView;

public final class ShowRouteDialogLayoutBinding implements ViewBinding {
    /**
     * Typed View, so getRoot returns View, and callers need their own cast to use layout-specific
     * methods.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView closeRouteDialog;

    @NonNull
    public final MapView shuttleMapId;

    private ShowRouteDialogLayoutBinding(@NonNull View rootView,
            @NonNull TextView closeRouteDialog, @NonNull MapView shuttleMapId) {
        this.rootView = rootView;
        this.closeRouteDialog = closeRouteDialog;
        this.shuttleMapId = shuttleMapId;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ShowRouteDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShowRouteDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.show_route_dialog_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShowRouteDialogLayoutBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first so that a missing view can be named below.
        int id;
        // closeRouteDialog is checked before shuttle_map_id, so it is the id named when both are
        // missing.
        missingId: {
            id = R.id.closeRouteDialog;
            TextView closeRouteDialog = ViewBindings.findChildViewById(rootView, id);
            if (closeRouteDialog == null) {
                break missingId;
            }

            id = R.id.shuttle_map_id;
            MapView shuttleMapId = ViewBindings.findChildViewById(rootView, id);
            if (shuttleMapId == null) {
                break missingId;
            }

            // rootView is passed without a cast, so this step cannot throw ClassCastException for
            // the root.
            return new ShowRouteDialogLayoutBinding(rootView, closeRouteDialog, shuttleMapId);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

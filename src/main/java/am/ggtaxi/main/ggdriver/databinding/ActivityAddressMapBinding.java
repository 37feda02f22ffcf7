/*
 * Gives typed access to the views of the activity_address_map layout. Either inflate overload
 * builds the layout and hands its root to bind, which looks up each required child by id and
 * passes them all to the private constructor. A returned binding therefore always holds every one
 * of those views, and a layout lacking any of the ids makes bind throw instead of returning a
 * partial binding.
 */
package am.ggtaxi.main.ggdriver.databinding;

import am.ggtaxi.main.ggdriver.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mapbox.maps.MapView;

/**
 * Holds the layout root and its six required children, all final and set once through the
 * constructor that bind calls.
 */
public final class ActivityAddressMapBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final MapView mapView;

    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final TextView addressView;

    @NonNull
    public final LinearLayout searchAddress;

    @NonNull
    public final FloatingActionButton myLocationBtn;

    @NonNull
    public final Button confirmAddress;

    private ActivityAddressMapBinding(@NonNull RelativeLayout rootView, @NonNull MapView mapView, @NonNull ImageView closeButton, @NonNull TextView addressView, @NonNull LinearLayout searchAddress, @NonNull FloatingActionButton myLocationBtn, @NonNull Button confirmAddress) {
        this.rootView = rootView;
        this.mapView = mapView;
        this.closeButton = closeButton;
        this.addressView = addressView;
        this.searchAddress = searchAddress;
        this.myLocationBtn = myLocationBtn;
        this.confirmAddress = confirmAddress;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAddressMapBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAddressMapBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while not attaching lets the parent supply the root's layout params; the
        // root is added to parent by hand only when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_address_map, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAddressMapBinding bind(@NonNull View rootView) {
        // id is reassigned before every lookup, so when a break leaves the labeled block it holds
        // the id of the view that was not found.
        int id;
        missingId: {
            id = R.id.mapView;
            // Lookups run in field order and stop at the first missing view; later views are not
            // searched.
            MapView mapView = ViewBindings.findChildViewById(rootView, id);
            if (mapView == null) {
                break missingId;
            }

            id = R.id.closeButton;
            ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.addressView;
            TextView addressView = ViewBindings.findChildViewById(rootView, id);
            if (addressView == null) {
                break missingId;
            }

            id = R.id.searchAddress;
            LinearLayout searchAddress = ViewBindings.findChildViewById(rootView, id);
            if (searchAddress == null) {
                break missingId;
            }

            id = R.id.myLocationBtn;
            FloatingActionButton myLocationBtn = ViewBindings.findChildViewById(rootView, id);
            if (myLocationBtn == null) {
                break missingId;
            }

            id = R.id.confirmAddress;
            Button confirmAddress = ViewBindings.findChildViewById(rootView, id);
            if (confirmAddress == null) {
                break missingId;
            }

            // Reached only when all six lookups succeeded; the cast requires the layout root to be
            // a RelativeLayout.
            return new ActivityAddressMapBinding((RelativeLayout) rootView, mapView, closeButton, addressView, searchAddress, myLocationBtn, confirmAddress);
        }
        // For example, if mapView is found but closeButton is not, id is R.id.closeButton here and
        // the exception message carries its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds a shuttle screen layout: a ConstraintLayout root with a ProgressBar, a RecyclerView and a
 * TextView, all exposed as final fields after one inflate or bind call. bind resolves
 * home_progress_id, recycler_view and shuttle_no_order_tv in that order. It then either builds the
 * binding or throws a NullPointerException naming the first id it could not find.
 */
package am.ggtaxi.main.ggdriver.databinding;

import am.ggtaxi.main.ggdriver.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ShuttleFragmentLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ProgressBar homeProgressId;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView shuttleNoOrderTv;

    private ShuttleFragmentLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull ProgressBar homeProgressId, @NonNull RecyclerView recyclerView,
            @NonNull TextView shuttleNoOrderTv) {
        this.rootView = rootView;
        this.homeProgressId = homeProgressId;
        this.recyclerView = recyclerView;
        this.shuttleNoOrderTv = shuttleNoOrderTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut for inflate(inflater, null, false). It returns a binding whose root has no parent
     * yet.
     */
    @NonNull
    public static ShuttleFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater gets parent for layout params but attach false. The optional addView afterwards
     * requires a non-null parent.
     */
    @NonNull
    public static ShuttleFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.shuttle_fragment_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShuttleFragmentLayoutBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first so that a missing view can be named below.
        int id;
        // Example: if only recycler_view is missing, the first check passes, the second breaks
        // with id set to recycler_view, and the message names it.
        missingId: {
            id = R.id.home_progress_id;
            ProgressBar homeProgressId = ViewBindings.findChildViewById(rootView, id);
            if (homeProgressId == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.shuttle_no_order_tv;
            TextView shuttleNoOrderTv = ViewBindings.findChildViewById(rootView, id);
            if (shuttleNoOrderTv == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout. The cast runs only after all three children
            // were found.
            return new ShuttleFragmentLayoutBinding((ConstraintLayout) rootView, homeProgressId,
                    recyclerView, shuttleNoOrderTv);
        }
        // Runs only after a break. The exception type is NullPointerException even though the
        // cause is an absent view, so any handler catching that type also catches a missing layout
        // child.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

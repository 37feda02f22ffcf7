/*
 * Wraps one inflated shuttle list item so callers get typed references to its ConstraintLayout
 * root and eleven child views instead of looking each up by id. Callers either let inflate build
 * the view tree from R.layout.shuttle_item_layout or hand an existing tree to bind; both end in
 * bind, which resolves every child and returns a binding. If any child is absent, bind throws
 * NullPointerException naming the missing resource, so a returned binding always has all fields
 * set. The binding keeps no state beyond these final references.
 */
package am.ggtaxi.main.ggdriver.databinding;

import am.ggtaxi.main.ggdriver.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

@SuppressWarnings({"UnnecessaryInterfaceModifier", "unused", "RedundantSuppression"})
public final class ShuttleItemLayoutBinding implements ViewBinding {
    // Returned by getRoot; bind casts the view it is given to ConstraintLayout, so the layout's
    // top element must be one.
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Guideline guideline;

    @NonNull
    public final ImageView imageView3;

    @NonNull
    public final ImageView imageView4;

    @NonNull
    public final TextView shuttleAccept;

    @NonNull
    public final TextView shuttleCustomerCount;

    @NonNull
    public final TextView shuttleEndDest;

    @NonNull
    public final TextView shuttleOrderTime;

    @NonNull
    public final TextView shuttleShowRoute;

    @NonNull
    public final TextView shuttleStartDest;

    @NonNull
    public final TextView shuttleToDest;

    @NonNull
    public final TextView shuttleTotalPrice;

    // Private, so bind is the only way to build an instance, and bind calls it only after every
    // lookup succeeded.
    private ShuttleItemLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline,
            @NonNull ImageView imageView3, @NonNull ImageView imageView4, @NonNull TextView shuttleAccept,
            @NonNull TextView shuttleCustomerCount, @NonNull TextView shuttleEndDest,
            @NonNull TextView shuttleOrderTime, @NonNull TextView shuttleShowRoute,
            @NonNull TextView shuttleStartDest, @NonNull TextView shuttleToDest,
            @NonNull TextView shuttleTotalPrice) {
        this.rootView = rootView;
        this.guideline = guideline;
        this.imageView3 = imageView3;
        this.imageView4 = imageView4;
        this.shuttleAccept = shuttleAccept;
        this.shuttleCustomerCount = shuttleCustomerCount;
        this.shuttleEndDest = shuttleEndDest;
        this.shuttleOrderTime = shuttleOrderTime;
        this.shuttleShowRoute = shuttleShowRoute;
        this.shuttleStartDest = shuttleStartDest;
        this.shuttleToDest = shuttleToDest;
        this.shuttleTotalPrice = shuttleTotalPrice;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    // Shorthand for inflating with no parent and no attach, for a view that a caller places
    // itself.
    @NonNull
    public static ShuttleItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShuttleItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent lets the inflater build layout params for it, while false keeps the
        // inflater from attaching; with true it would return the parent rather than the item root
        // that bind needs.
        View root = inflater.inflate(R.layout.shuttle_item_layout, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShuttleItemLayoutBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that, after a break, it still holds the id of the
        // lookup that failed.
        int id;
        // Each failed lookup breaks out of this block to the error path below, and finding every
        // view returns from inside it. Views are checked in this fixed order, so if several are
        // missing only the first is reported.
        missingId: {
            id = R.id.guideline;
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.imageView3;
            ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
            if (imageView3 == null) {
                break missingId;
            }

            id = R.id.imageView4;
            ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
            if (imageView4 == null) {
                break missingId;
            }

            id = R.id.shuttle_accept;
            TextView shuttleAccept = ViewBindings.findChildViewById(rootView, id);
            if (shuttleAccept == null) {
                break missingId;
            }

            id = R.id.shuttle_customer_count;
            TextView shuttleCustomerCount = ViewBindings.findChildViewById(rootView, id);
            if (shuttleCustomerCount == null) {
                break missingId;
            }

            id = R.id.shuttle_end_dest;
            TextView shuttleEndDest = ViewBindings.findChildViewById(rootView, id);
            if (shuttleEndDest == null) {
                break missingId;
            }

            id = R.id.shuttle_order_time;
            TextView shuttleOrderTime = ViewBindings.findChildViewById(rootView, id);
            if (shuttleOrderTime == null) {
                break missingId;
            }

            id = R.id.shuttle_show_route;
            TextView shuttleShowRoute = ViewBindings.findChildViewById(rootView, id);
            if (shuttleShowRoute == null) {
                break missingId;
            }

            id = R.id.shuttle_start_dest;
            TextView shuttleStartDest = ViewBindings.findChildViewById(rootView, id);
            if (shuttleStartDest == null) {
                break missingId;
            }

            id = R.id.shuttle_to_dest;
            TextView shuttleToDest = ViewBindings.findChildViewById(rootView, id);
            if (shuttleToDest == null) {
                break missingId;
            }

            id = R.id.shuttle_total_price;
            TextView shuttleTotalPrice = ViewBindings.findChildViewById(rootView, id);
            if (shuttleTotalPrice == null) {
                break missingId;
            }

            // The cast throws ClassCastException if rootView is not a ConstraintLayout.
            return new ShuttleItemLayoutBinding((ConstraintLayout) rootView, guideline, imageView3, imageView4,
                    shuttleAccept, shuttleCustomerCount, shuttleEndDest, shuttleOrderTime, shuttleShowRoute,
                    shuttleStartDest, shuttleToDest, shuttleTotalPrice);
        }
        // Resolves the numeric id to its resource name, in the form package:id/entry, so the
        // message shows which view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

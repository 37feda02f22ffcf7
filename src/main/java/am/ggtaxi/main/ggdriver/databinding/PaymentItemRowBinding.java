/*
 * Wraps one inflated payment row layout, a LinearLayout root, and exposes nine of its child views
 * as final fields so callers can reach them without their own lookups. Both inflate overloads lead
 * to bind. bind looks up each required child in a fixed order, then either builds the binding
 * through the private constructor or throws naming the first absent id. An instance holds nothing
 * but these references, which never change after construction.
 */
package am.ggtaxi.main.ggdriver.databinding;

import am.ggtaxi.main.ggdriver.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PaymentItemRowBinding implements ViewBinding {
    /**
     * Root of the inflated row. getRoot returns it typed as LinearLayout, which bind obtains by
     * casting the view it was handed.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView actionImageView;

    @NonNull
    public final TextView descTextView;

    @NonNull
    public final ImageView iconImageView;

    @NonNull
    public final LinearLayout itemLayout;

    @NonNull
    public final TextView nameTextView;

    @NonNull
    public final ImageView sharedProfileIcon;

    @NonNull
    public final LinearLayout titleLayout;

    @NonNull
    public final TextView titleTv;

    /**
     * Declared as plain View, so bind accepts any view class for under_line_view, while the other
     * fields require their declared widget type.
     */
    @NonNull
    public final View underLineView;

    private PaymentItemRowBinding(@NonNull LinearLayout rootView, @NonNull ImageView actionImageView,
            @NonNull TextView descTextView, @NonNull ImageView iconImageView,
            @NonNull LinearLayout itemLayout, @NonNull TextView nameTextView,
            @NonNull ImageView sharedProfileIcon, @NonNull LinearLayout titleLayout,
            @NonNull TextView titleTv, @NonNull View underLineView) {
        this.rootView = rootView;
        this.actionImageView = actionImageView;
        this.descTextView = descTextView;
        this.iconImageView = iconImageView;
        this.itemLayout = itemLayout;
        this.nameTextView = nameTextView;
        this.sharedProfileIcon = sharedProfileIcon;
        this.titleLayout = titleLayout;
        this.titleTv = titleTv;
        this.underLineView = underLineView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Same as inflate(inflater, null, false): the row's root has no parent until the caller adds
     * it somewhere.
     */
    @NonNull
    public static PaymentItemRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent goes to the inflater while attach is always false, so the root gets layout params
     * that fit parent; attaching is then done by hand with addView. When attachToParent is true,
     * parent must be non-null, or addView throws a NullPointerException.
     */
    @NonNull
    public static PaymentItemRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.payment_item_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Requires rootView to be a LinearLayout that holds all nine ids. A root of another class
     * fails at the cast with ClassCastException, and a child whose class does not match its field
     * type fails the same way at its assignment.
     */
    @NonNull
    public static PaymentItemRowBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first so that a missing view can be named below.
        int id;
        // Lookups run in the order below and stop at the first null, so only one id is ever
        // reported. If desc_text_view and title_tv are both absent, the second check breaks out
        // with id still holding desc_text_view.
        missingId: {
            id = R.id.action_image_view;
            ImageView actionImageView = ViewBindings.findChildViewById(rootView, id);
            if (actionImageView == null) {
                break missingId;
            }

            id = R.id.desc_text_view;
            TextView descTextView = ViewBindings.findChildViewById(rootView, id);
            if (descTextView == null) {
                break missingId;
            }

            id = R.id.icon_image_view;
            ImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
            if (iconImageView == null) {
                break missingId;
            }

            id = R.id.item_layout;
            LinearLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
            if (itemLayout == null) {
                break missingId;
            }

            id = R.id.name_text_view;
            TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
            if (nameTextView == null) {
                break missingId;
            }

            id = R.id.shared_profile_icon;
            ImageView sharedProfileIcon = ViewBindings.findChildViewById(rootView, id);
            if (sharedProfileIcon == null) {
                break missingId;
            }

            id = R.id.title_layout;
            LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleLayout == null) {
                break missingId;
            }

            id = R.id.title_tv;
            TextView titleTv = ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            id = R.id.under_line_view;
            View underLineView = ViewBindings.findChildViewById(rootView, id);
            if (underLineView == null) {
                break missingId;
            }

            return new PaymentItemRowBinding((LinearLayout) rootView, actionImageView, descTextView,
                    iconImageView, itemLayout, nameTextView, sharedProfileIcon, titleLayout,
                    titleTv, underLineView);
        }
        // Reached only by a break. getResourceName turns the integer id into a package:type/entry
        // name, for example one ending in id/desc_text_view, for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

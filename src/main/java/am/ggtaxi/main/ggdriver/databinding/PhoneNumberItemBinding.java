/*
 * Holds the views of one phone number item: a ConstraintLayout root with two TextViews and an
 * ImageView, found once so that later updates touch the fields directly. The inflate overloads
 * create the view from its layout and pass it to bind. bind resolves the three ids in turn and
 * constructs the binding, or throws a NullPointerException naming the first id it could not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PhoneNumberItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView callNumberFromTv;

    @NonNull
    public final TextView callNumberTv;

    @NonNull
    public final ImageView phoneNumberIV;

    private PhoneNumberItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView callNumberFromTv, @NonNull TextView callNumberTv,
            @NonNull ImageView phoneNumberIV) {
        this.rootView = rootView;
        this.callNumberFromTv = callNumberFromTv;
        this.callNumberTv = callNumberTv;
        this.phoneNumberIV = phoneNumberIV;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Equivalent to inflate(inflater, null, false): the view is created detached and the caller
     * decides where to add it.
     */
    @NonNull
    public static PhoneNumberItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PhoneNumberItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.phone_number_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PhoneNumberItemBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first so that a missing view can be named below.
        int id;
        // Order matters for error reporting. With callNumberTv and phoneNumberIV both missing, the
        // check on callNumberTv breaks first, and its name ends up in the message.
        missingId: {
            id = R.id.callNumberFromTv;
            TextView callNumberFromTv = ViewBindings.findChildViewById(rootView, id);
            if (callNumberFromTv == null) {
                break missingId;
            }

            id = R.id.callNumberTv;
            TextView callNumberTv = ViewBindings.findChildViewById(rootView, id);
            if (callNumberTv == null) {
                break missingId;
            }

            id = R.id.phoneNumberIV;
            ImageView phoneNumberIV = ViewBindings.findChildViewById(rootView, id);
            if (phoneNumberIV == null) {
                break missingId;
            }

            return new PhoneNumberItemBinding((ConstraintLayout) rootView, callNumberFromTv,
                    callNumberTv, phoneNumberIV);
        }
        // The name comes from the failed lookup, not from the last id in the list, so a missing
        // callNumberFromTv is reported as callNumberFromTv.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

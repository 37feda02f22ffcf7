/*
 * Binds a bottom sheet layout whose LinearLayout root holds a cancel TextView and a RecyclerView.
 * inflate hands the new view to bind, which fetches both children by id and either returns the
 * binding or throws naming the missing id.
 */
package am.ggtaxi.main.ggdriver.databinding;

import am.ggtaxi.main.ggdriver.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PhoneCallBottomSheetDialogLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView cancelBtn;

    @NonNull
    public final RecyclerView phoneNumberRV;

    private PhoneCallBottomSheetDialogLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull TextView cancelBtn, @NonNull RecyclerView phoneNumberRV) {
        this.rootView = rootView;
        this.cancelBtn = cancelBtn;
        this.phoneNumberRV = phoneNumberRV;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PhoneCallBottomSheetDialogLayoutBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PhoneCallBottomSheetDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.phone_call_bottom_sheet_dialog_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PhoneCallBottomSheetDialogLayoutBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first so that a missing view can be named below.
        int id;
        // cancelBtn is looked up before phoneNumberRV, so if both are absent the exception names
        // cancelBtn.
        missingId: {
            id = R.id.cancelBtn;
            TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
            if (cancelBtn == null) {
                break missingId;
            }

            id = R.id.phoneNumberRV;
            RecyclerView phoneNumberRV = ViewBindings.findChildViewById(rootView, id);
            if (phoneNumberRV == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a LinearLayout. Any other root class
            // throws ClassCastException here, and only after both children were found.
            return new PhoneCallBottomSheetDialogLayoutBinding((LinearLayout) rootView, cancelBtn,
                    phoneNumberRV);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

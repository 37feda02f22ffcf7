/*
 * Gives typed access to the address_search_bottom_sheet_dilaog_layout views: a search row with an
 * auto-complete field and close button, a list of places and a progress bar. Both inflate
 * overloads end in bind, which resolves each required child by id in field order and constructs
 * the binding only when all are found. The first missing id stops the search and is reported in a
 * NullPointerException, so callers never get a binding with a null field.
 */
package am.ggtaxi.main.ggdriver.databinding;

import am.ggtaxi.main.ggdriver.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * closeButton is typed TextView here, while the same id is an ImageView in
 * ActivityAddressMapBinding, since each binding types a field by the view its own layout declares.
 */
public final class AddressSearchBottomSheetDilaogLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout searchLayout;

    @NonNull
    public final AutoCompleteTextView autoCompleteET;

    @NonNull
    public final TextView closeButton;

    @NonNull
    public final FrameLayout autoCompleteLayout;

    @NonNull
    public final RecyclerView placesListView;

    @NonNull
    public final ProgressBar progressBar;

    private AddressSearchBottomSheetDilaogLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout searchLayout, @NonNull AutoCompleteTextView autoCompleteET, @NonNull TextView closeButton, @NonNull FrameLayout autoCompleteLayout, @NonNull RecyclerView placesListView, @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.searchLayout = searchLayout;
        this.autoCompleteET = autoCompleteET;
        this.closeButton = closeButton;
        this.autoCompleteLayout = autoCompleteLayout;
        this.placesListView = placesListView;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AddressSearchBottomSheetDilaogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AddressSearchBottomSheetDilaogLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only for the root's layout params during inflation; the root joins parent
        // through addView only when attachToParent is true.
        View root = inflater.inflate(R.layout.address_search_bottom_sheet_dilaog_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AddressSearchBottomSheetDilaogLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id first, so a break out of this block leaves id naming exactly the
        // view that was missing; views after it are not searched.
        missingId: {
            id = R.id.searchLayout;
            LinearLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
            if (searchLayout == null) {
                break missingId;
            }

            id = R.id.autoCompleteET;
            AutoCompleteTextView autoCompleteET = ViewBindings.findChildViewById(rootView, id);
            if (autoCompleteET == null) {
                break missingId;
            }

            id = R.id.closeButton;
            TextView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.autoCompleteLayout;
            FrameLayout autoCompleteLayout = ViewBindings.findChildViewById(rootView, id);
            if (autoCompleteLayout == null) {
                break missingId;
            }

            id = R.id.placesListView;
            RecyclerView placesListView = ViewBindings.findChildViewById(rootView, id);
            if (placesListView == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // Reached only when all six lookups succeeded; the cast requires the layout root to be
            // a LinearLayout.
            return new AddressSearchBottomSheetDilaogLayoutBinding((LinearLayout) rootView, searchLayout, autoCompleteET, closeButton, autoCompleteLayout, placesListView, progressBar);
        }
        // For example, with searchLayout and autoCompleteET found but closeButton missing, id is
        // R.id.closeButton and getResourceName gives its name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

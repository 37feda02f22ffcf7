/*
 * Binds the shuttle order screen layout, giving typed references to its ConstraintLayout root and
 * its children. These include address and ride-time text, a car-type image, a verification card
 * with an input field and button, navigation and support controls, and a ProgressButton for the
 * order action. inflate builds the tree from R.layout.shuttle_order_fragment_layout and passes it
 * to bind. bind resolves each child and throws NullPointerException naming the first required view
 * it cannot find. dellNavigateButton and orderBtnStateContainer are optional and stay null when
 * absent, so these two fields are the only ones callers must null-check.
 */
package am.ggtaxi.main.ggdriver.databinding;

import am.ggtaxi.main.ggdriver.R;
import am.ggtaxi.main.ggdriver.views.ProgressButton;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

@SuppressWarnings({"UnnecessaryInterfaceModifier", "unused", "RedundantSuppression"})
public final class ShuttleOrderFragmentLayoutBinding implements ViewBinding {
    // Returned by getRoot; bind casts the view it is given to ConstraintLayout, so the layout's
    // root element must be one.
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView carTypeTextView;

    @NonNull
    public final CardView cardView3;

    // Null whenever the inflated layout has no view with this id; bind does not fail in that case.
    @Nullable
    public final AppCompatTextView dellNavigateButton;

    // Typed as plain View, so only View methods are available without a cast.
    @NonNull
    public final View entranceDiv;

    @NonNull
    public final ImageView imageView4;

    @NonNull
    public final TextView notReachedUsersCount;

    // Null whenever the inflated layout has no view with this id; callers must check before use.
    @Nullable
    public final LinearLayout orderBtnStateContainer;

    @NonNull
    public final ImageView orderCarType;

    @NonNull
    public final CardView shuttleAddressLayout;

    @NonNull
    public final TextView shuttleEndDest;

    @NonNull
    public final View shuttleNavigationButton;

    // Uses the app's own ProgressButton type, so the layout element with this id must be that
    // class or a subclass.
    @NonNull
    public final ProgressButton shuttleOrderActionButton;

    @NonNull
    public final TextView shuttleStartDest;

    @NonNull
    public final CardView shuttleVerifyLayout;

    @NonNull
    public final TextView startShuttleRideTime;

    @NonNull
    public final FrameLayout supportBtn;

    @NonNull
    public final Button verifyBtn;

    @NonNull
    public final EditText verifyEditText;

    // Private, so instances exist only through bind, which passes null only for the two optional
    // views.
    private ShuttleOrderFragmentLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView carTypeTextView, @NonNull CardView cardView3,
            @Nullable AppCompatTextView dellNavigateButton, @NonNull View entranceDiv,
            @NonNull ImageView imageView4, @NonNull TextView notReachedUsersCount,
            @Nullable LinearLayout orderBtnStateContainer, @NonNull ImageView orderCarType,
            @NonNull CardView shuttleAddressLayout, @NonNull TextView shuttleEndDest,
            @NonNull View shuttleNavigationButton, @NonNull ProgressButton shuttleOrderActionButton,
            @NonNull TextView shuttleStartDest, @NonNull CardView shuttleVerifyLayout,
            @NonNull TextView startShuttleRideTime, @NonNull FrameLayout supportBtn,
            @NonNull Button verifyBtn, @NonNull EditText verifyEditText) {
        this.rootView = rootView;
        this.carTypeTextView = carTypeTextView;
        this.cardView3 = cardView3;
        this.dellNavigateButton = dellNavigateButton;
        this.entranceDiv = entranceDiv;
        this.imageView4 = imageView4;
        this.notReachedUsersCount = notReachedUsersCount;
        this.orderBtnStateContainer = orderBtnStateContainer;
        this.orderCarType = orderCarType;
        this.shuttleAddressLayout = shuttleAddressLayout;
        this.shuttleEndDest = shuttleEndDest;
        this.shuttleNavigationButton = shuttleNavigationButton;
        this.shuttleOrderActionButton = shuttleOrderActionButton;
        this.shuttleStartDest = shuttleStartDest;
        this.shuttleVerifyLayout = shuttleVerifyLayout;
        this.startShuttleRideTime = startShuttleRideTime;
        this.supportBtn = supportBtn;
        this.verifyBtn = verifyBtn;
        this.verifyEditText = verifyEditText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    // Shorthand for inflating with no parent and no attach; the caller is left to place the
    // returned root.
    @NonNull
    public static ShuttleOrderFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShuttleOrderFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater build layout params for it,
        // while still returning the layout's own root for bind rather than the parent.
        View root = inflater.inflate(R.layout.shuttle_order_fragment_layout, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is then called on
        // it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShuttleOrderFragmentLayoutBinding bind(@NonNull View rootView) {
        // Kept outside the labeled block so that, after a break, it still names the id whose
        // lookup failed, for the error message.
        int id;
        // A failed required lookup breaks to the error path after this block, and success returns
        // from inside it. Lookups run in declaration order, so with several views missing only the
        // first is named.
        missingId: {
            id = R.id.car_type_text_view;
            TextView carTypeTextView = ViewBindings.findChildViewById(rootView, id);
            if (carTypeTextView == null) {
                break missingId;
            }

            id = R.id.cardView3;
            CardView cardView3 = ViewBindings.findChildViewById(rootView, id);
            if (cardView3 == null) {
                break missingId;
            }

            // Optional view: may be absent in some layout variants
            AppCompatTextView dellNavigateButton = ViewBindings.findChildViewById(rootView,
                    R.id.dellNavigateButton);

            id = R.id.entranceDiv;
            View entranceDiv = ViewBindings.findChildViewById(rootView, id);
            if (entranceDiv == null) {
                break missingId;
            }

            id = R.id.imageView4;
            ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
            if (imageView4 == null) {
                break missingId;
            }

            id = R.id.not_reached_users_count;
            TextView notReachedUsersCount = ViewBindings.findChildViewById(rootView, id);
            if (notReachedUsersCount == null) {
                break missingId;
            }

            // Optional view: may be absent in some layout variants
            LinearLayout orderBtnStateContainer = ViewBindings.findChildViewById(rootView,
                    R.id.orderBtnStateContainer);

            id = R.id.order_car_type;
            ImageView orderCarType = ViewBindings.findChildViewById(rootView, id);
            if (orderCarType == null) {
                break missingId;
            }

            id = R.id.shuttle_address_layout;
            CardView shuttleAddressLayout = ViewBindings.findChildViewById(rootView, id);
            if (shuttleAddressLayout == null) {
                break missingId;
            }

            id = R.id.shuttle_end_dest;
            TextView shuttleEndDest = ViewBindings.findChildViewById(rootView, id);
            if (shuttleEndDest == null) {
                break missingId;
            }

            id = R.id.shuttle_navigation_button;
            View shuttleNavigationButton = ViewBindings.findChildViewById(rootView, id);
            if (shuttleNavigationButton == null) {
                break missingId;
            }

            id = R.id.shuttle_order_action_button;
            ProgressButton shuttleOrderActionButton = ViewBindings.findChildViewById(rootView, id);
            if (shuttleOrderActionButton == null) {
                break missingId;
            }

            id = R.id.shuttle_start_dest;
            TextView shuttleStartDest = ViewBindings.findChildViewById(rootView, id);
            if (shuttleStartDest == null) {
                break missingId;
            }

            id = R.id.shuttle_verify_layout;
            CardView shuttleVerifyLayout = ViewBindings.findChildViewById(rootView, id);
            if (shuttleVerifyLayout == null) {
                break missingId;
            }

            id = R.id.start_shuttle_ride_time;
            TextView startShuttleRideTime = ViewBindings.findChildViewById(rootView, id);
            if (startShuttleRideTime == null) {
                break missingId;
            }

            id = R.id.support_btn;
            FrameLayout supportBtn = ViewBindings.findChildViewById(rootView, id);
            if (supportBtn == null) {
                break missingId;
            }

            id = R.id.verify_btn;
            Button verifyBtn = ViewBindings.findChildViewById(rootView, id);
            if (verifyBtn == null) {
                break missingId;
            }

            id = R.id.verify_edit_text;
            EditText verifyEditText = ViewBindings.findChildViewById(rootView, id);
            if (verifyEditText == null) {
                break missingId;
            }

            // The cast throws ClassCastException if rootView is not a ConstraintLayout. By this
            // point all required references are non-null, and the two optional ones may be null.
            return new ShuttleOrderFragmentLayoutBinding((ConstraintLayout) rootView, carTypeTextView,
                    cardView3, dellNavigateButton, entranceDiv, imageView4, notReachedUsersCount,
                    orderBtnStateContainer, orderCarType, shuttleAddressLayout, shuttleEndDest,
                    shuttleNavigationButton, shuttleOrderActionButton, shuttleStartDest,
                    shuttleVerifyLayout, startShuttleRideTime, supportBtn, verifyBtn,
                    verifyEditText);
        }
        // Turns the failing numeric id into its resource name, in the form package:id/entry, so
        // the exception message identifies the absent view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

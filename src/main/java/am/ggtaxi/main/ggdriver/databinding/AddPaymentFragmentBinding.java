/*
 * Gives typed access to the add_payment_fragment layout: a LinearLayout root with a list, a button
 * and a progress bar. inflate builds the layout and passes its root to bind, which finds each of
 * the three children by id and only then constructs the binding. If any child is absent, bind
 * throws a NullPointerException naming that id rather than returning a binding with gaps.
 */
package am.ggtaxi.main.ggdriver.databinding;

import am.ggtaxi.main.ggdriver.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AddPaymentFragmentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView addPaymentsRecyclerView;

    @NonNull
    public final Button addPaymentBtn;

    @NonNull
    public final ProgressBar homeProgressId;

    private AddPaymentFragmentBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView addPaymentsRecyclerView, @NonNull Button addPaymentBtn, @NonNull ProgressBar homeProgressId) {
        this.rootView = rootView;
        this.addPaymentsRecyclerView = addPaymentsRecyclerView;
        this.addPaymentBtn = addPaymentBtn;
        this.homeProgressId = homeProgressId;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AddPaymentFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AddPaymentFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the root layout params from parent;
        // addView then attaches it only when attachToParent is true.
        View root = inflater.inflate(R.layout.add_payment_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AddPaymentFragmentBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the id of the current lookup, so after a break it names the first child
        // that was not found.
        missingId: {
            id = R.id.addPaymentsRecyclerView;
            RecyclerView addPaymentsRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (addPaymentsRecyclerView == null) {
                break missingId;
            }

            id = R.id.addPaymentBtn;
            Button addPaymentBtn = ViewBindings.findChildViewById(rootView, id);
            if (addPaymentBtn == null) {
                break missingId;
            }

            id = R.id.homeProgressId;
            ProgressBar homeProgressId = ViewBindings.findChildViewById(rootView, id);
            if (homeProgressId == null) {
                break missingId;
            }

            // Reached only after all three lookups succeeded; the cast needs the layout root to be
            // a LinearLayout.
            return new AddPaymentFragmentBinding((LinearLayout) rootView, addPaymentsRecyclerView, addPaymentBtn, homeProgressId);
        }
        // For example, if the recycler view and button are found but homeProgressId is not, id
        // equals R.id.homeProgressId and its resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

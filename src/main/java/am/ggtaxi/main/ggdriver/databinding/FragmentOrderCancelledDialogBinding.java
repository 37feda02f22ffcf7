/*
 * Binds the cancelled-order dialog layout, a FrameLayout root holding a single RecyclerView, to
 * typed fields. Both inflate overloads inflate the layout and pass the root to bind. bind returns
 * a binding only if the RecyclerView is found.
 */
package am.ggtaxi.main.ggdriver.databinding;

import am.ggtaxi.main.ggdriver.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentOrderCancelledDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView cancelReasonListRecView;

  private FragmentOrderCancelledDialogBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView cancelReasonListRecView) {
    this.rootView = rootView;
    this.cancelReasonListRecView = cancelReasonListRecView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderCancelledDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderCancelledDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the root that bind receives independent of the parent. The
    // parent argument only shapes its layout parameters.
    View root = inflater.inflate(R.layout.fragment_order_cancelled_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderCancelledDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // With a single required child, any break leaves id as R.id.cancel_reason_list_rec_view. That
    // is therefore the only name the exception can report.
    missingId: {
      id = R.id.cancel_reason_list_rec_view;
      RecyclerView cancelReasonListRecView = ViewBindings.findChildViewById(rootView, id);
      if (cancelReasonListRecView == null) {
        break missingId;
      }

      // The FrameLayout cast runs after the child is found. A different root type throws
      // ClassCastException rather than the missing-view error.
      return new FragmentOrderCancelledDialogBinding((FrameLayout) rootView,
          cancelReasonListRecView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

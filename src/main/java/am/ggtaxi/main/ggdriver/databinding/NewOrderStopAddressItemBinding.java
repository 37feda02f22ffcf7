/*
 * Binds the stop address row layout, a ConstraintLayout holding an image and a text view, to typed
 * fields. Callers either inflate it, which always inflates detached and then may add the root to
 * the parent, or bind a view tree they already have. Both paths meet in bind, which looks up the
 * two children in order and throws on the first one that is absent.
 */
package am.ggtaxi.main.ggdriver.databinding;

import am.ggtaxi.main.ggdriver.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NewOrderStopAddressItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView dropOffAddressIv;

  @NonNull
  public final AppCompatTextView dropOffAddressTv;

  private NewOrderStopAddressItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView dropOffAddressIv, @NonNull AppCompatTextView dropOffAddressTv) {
    this.rootView = rootView;
    this.dropOffAddressIv = dropOffAddressIv;
    this.dropOffAddressTv = dropOffAddressTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewOrderStopAddressItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no parent layout params are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewOrderStopAddressItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.new_order_stop_address_item, parent, false);
    // Adding the root here rather than letting the inflater attach it means bind always receives
    // the layout's own root, not the parent that the inflater would return.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewOrderStopAddressItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.dropOffAddressIv;
      // The lookup searches the views under rootView; a match with another view type fails with
      // ClassCastException at this assignment rather than returning null.
      ImageView dropOffAddressIv = ViewBindings.findChildViewById(rootView, id);
      if (dropOffAddressIv == null) {
        break missingId;
      }

      id = R.id.dropOffAddressTv;
      AppCompatTextView dropOffAddressTv = ViewBindings.findChildViewById(rootView, id);
      if (dropOffAddressTv == null) {
        break missingId;
      }

      // The root is cast only after both children are found, so a root of the wrong type throws
      // ClassCastException instead of the missing-view error.
      return new NewOrderStopAddressItemBinding((ConstraintLayout) rootView, dropOffAddressIv,
          dropOffAddressTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds one counter_stop_address_item view, a LinearLayout holding an image, an address text and a
 * position text. inflate builds the item and passes it to bind. bind checks dropOffAddressIv,
 * dropOffAddressTv and stopPosTv in that order, and throws a NullPointerException naming the first
 * one missing.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CounterStopAddressItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView dropOffAddressIv;

  /**
   * Declared as AppCompatTextView while stopPosTv is a plain TextView. Each view in the layout
   * must be of the declared type, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatTextView dropOffAddressTv;

  @NonNull
  public final TextView stopPosTv;

  /**
   * Private, so bind alone creates instances and all three fields are non-null.
   */
  private CounterStopAddressItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView dropOffAddressIv, @NonNull AppCompatTextView dropOffAddressTv,
      @NonNull TextView stopPosTv) {
    this.rootView = rootView;
    this.dropOffAddressIv = dropOffAddressIv;
    this.dropOffAddressTv = dropOffAddressTv;
    this.stopPosTv = stopPosTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CounterStopAddressItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A parent passed with attachToParent false gives the root layout params from that container
   * without adding it. attachToParent true requires a non-null parent.
   */
  @NonNull
  public static CounterStopAddressItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps the item's own root as the view passed to bind.
    View root = inflater.inflate(R.layout.counter_stop_address_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CounterStopAddressItemBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id, so the error can name it.
    int id;
    missingId: {
      id = R.id.dropOffAddressIv;
      ImageView dropOffAddressIv = ViewBindings.findChildViewById(rootView, id);
      if (dropOffAddressIv == null) {
        break missingId;
      }

      id = R.id.dropOffAddressTv;
      AppCompatTextView dropOffAddressTv = ViewBindings.findChildViewById(rootView, id);
      if (dropOffAddressTv == null) {
        break missingId;
      }

      id = R.id.stopPosTv;
      TextView stopPosTv = ViewBindings.findChildViewById(rootView, id);
      if (stopPosTv == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException, even though all
      // three lookups succeeded.
      return new CounterStopAddressItemBinding((LinearLayout) rootView, dropOffAddressIv,
          dropOffAddressTv, stopPosTv);
    }
    // The reported id is the first missing one in the order dropOffAddressIv, dropOffAddressTv,
    // stopPosTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

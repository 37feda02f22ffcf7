/*
 * Binds the addresses item layout to typed view references. inflate builds the view tree from its
 * layout resource without attaching it, adds the root to the parent only when asked, and passes
 * that root to bind. bind looks up the image and text children by id and wraps them with the root
 * in a new instance, which callers read through its public fields or getRoot. A missing child
 * stops binding with a NullPointerException that names the absent id.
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

public final class AddressesItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addressImv;

  @NonNull
  public final TextView addressTv;

  private AddressesItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView addressImv, @NonNull TextView addressTv) {
    this.rootView = rootView;
    this.addressImv = addressImv;
    this.addressTv = addressTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressesItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddressesItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root rather than the parent, which
    // bind needs for its ConstraintLayout cast; attaching is done by hand afterwards.
    View root = inflater.inflate(R.layout.addresses_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressesItemLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block sends every failed lookup to one shared error path, and id always holds
    // the id last tried, so if addressImv is found but addressTv is not, the message names
    // addressTv.
    missingId: {
      id = R.id.addressImv;
      // The generic lookup is typed by this assignment, so a view of another class under this id
      // fails here with ClassCastException rather than returning null.
      ImageView addressImv = ViewBindings.findChildViewById(rootView, id);
      if (addressImv == null) {
        break missingId;
      }

      id = R.id.addressTv;
      TextView addressTv = ViewBindings.findChildViewById(rootView, id);
      if (addressTv == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new AddressesItemLayoutBinding((ConstraintLayout) rootView, addressImv, addressTv);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the location_permission_layout screen: a title, a description, and accept and close
 * buttons inside a ConstraintLayout root. bind resolves each child by id in a fixed sequence, with
 * the root cast placed between the description and title lookups. It throws a NullPointerException
 * naming the first id it cannot find. The root appears both through getRoot and as the public root
 * field, which are one object.
 */
package am.ggtaxi.main.ggdriver.databinding;

import am.ggtaxi.main.ggdriver.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LocationPermissionLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button acceptBtn;

  @NonNull
  public final Button closeBtn;

  @NonNull
  public final TextView descTv;

  /**
   * Same object as rootView. bind casts the passed view instead of looking it up by id.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView titleTv;

  private LocationPermissionLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button acceptBtn, @NonNull Button closeBtn, @NonNull TextView descTv,
      @NonNull ConstraintLayout root, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.acceptBtn = acceptBtn;
    this.closeBtn = closeBtn;
    this.descTv = descTv;
    this.root = root;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocationPermissionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null, because addView is called on it after
   * inflation.
   */
  @NonNull
  public static LocationPermissionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.location_permission_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocationPermissionLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Lookups run accept, close, description, then title. With close_btn and title_tv both
      // absent, the message names close_btn.
      id = R.id.accept_btn;
      Button acceptBtn = ViewBindings.findChildViewById(rootView, id);
      if (acceptBtn == null) {
        break missingId;
      }

      id = R.id.close_btn;
      Button closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.desc_tv;
      TextView descTv = ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      // The cast sits in the middle of the sequence. If the root is not a ConstraintLayout,
      // ClassCastException is thrown here even when title_tv is also missing, so the title is
      // never reported in that case.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new LocationPermissionLayoutBinding((ConstraintLayout) rootView, acceptBtn, closeBtn,
          descTv, root, titleTv);
    }
    // id still holds the constant of the lookup that failed, which getResourceName turns into a
    // readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

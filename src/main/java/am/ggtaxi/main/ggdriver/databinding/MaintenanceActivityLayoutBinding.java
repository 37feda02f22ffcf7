/*
 * Gives typed access to the maintenance_activity_layout views: an image, a message text, a
 * timeAfter text and the ConstraintLayout root, which is exposed as root. The inflate overloads
 * build the view tree and delegate to bind. bind looks up imageView, message and timeAfter in that
 * order and builds the binding only if every lookup succeeds.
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

public final class MaintenanceActivityLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView message;

  /**
   * Refers to the same ConstraintLayout that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView timeAfter;

  private MaintenanceActivityLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView, @NonNull TextView message, @NonNull ConstraintLayout root,
      @NonNull TextView timeAfter) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.message = message;
    this.root = root;
    this.timeAfter = timeAfter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MaintenanceActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no LayoutParams are generated from the root's layout_ attributes during
    // inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaintenanceActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching. Attaching happens only through the explicit addView when the
    // flag is true.
    View root = inflater.inflate(R.layout.maintenance_activity_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaintenanceActivityLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // imageView is looked up first, so if every child is absent the message names imageView.
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // Taken between the message and timeAfter lookups. A root that is not a ConstraintLayout
      // throws ClassCastException here before timeAfter is checked.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.timeAfter;
      TextView timeAfter = ViewBindings.findChildViewById(rootView, id);
      if (timeAfter == null) {
        break missingId;
      }

      return new MaintenanceActivityLayoutBinding((ConstraintLayout) rootView, imageView, message,
          root, timeAfter);
    }
    // id holds the constant of the lookup that returned null, so the message names that view's
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

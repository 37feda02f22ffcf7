/*
 * Binds a location_auotcomplete_item_layout row made of one AppCompat image view and one AppCompat
 * text view under a ConstraintLayout. Either inflate overload inflates the layout and passes its
 * root to bind. bind resolves itemIV and then itemTV, and throws with the missing view's resource
 * name if either lookup returns null.
 */
package am.ggtaxi.main.ggdriver.databinding;

import am.ggtaxi.main.ggdriver.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LocationAuotcompleteItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as AppCompatImageView, so the result of the generic lookup is cast to that type on
   * assignment. A view with this id that is not an AppCompatImageView would throw
   * ClassCastException there.
   */
  @NonNull
  public final AppCompatImageView itemIV;

  @NonNull
  public final AppCompatTextView itemTV;

  private LocationAuotcompleteItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView itemIV, @NonNull AppCompatTextView itemTV) {
    this.rootView = rootView;
    this.itemIV = itemIV;
    this.itemTV = itemTV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocationAuotcompleteItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not turned into LayoutParams at
    // inflate time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocationAuotcompleteItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached. The optional addView below is the only place where parent gains the
    // row.
    View root = inflater.inflate(R.layout.location_auotcomplete_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocationAuotcompleteItemLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // If both itemIV and itemTV are missing, the lookups stop here and the message names itemIV.
      id = R.id.itemIV;
      AppCompatImageView itemIV = ViewBindings.findChildViewById(rootView, id);
      if (itemIV == null) {
        break missingId;
      }

      id = R.id.itemTV;
      AppCompatTextView itemTV = ViewBindings.findChildViewById(rootView, id);
      if (itemTV == null) {
        break missingId;
      }

      // Reached only after both lookups succeed. The cast assumes a ConstraintLayout root and
      // throws ClassCastException for anything else.
      return new LocationAuotcompleteItemLayoutBinding((ConstraintLayout) rootView, itemIV, itemTV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds country_list_item_layout, a ConstraintLayout root with an image view icCheck and a text
 * view title. inflate builds the view and passes it to bind. bind checks icCheck and then title,
 * and throws a NullPointerException naming the first one missing.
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

public final class CountryListItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icCheck;

  @NonNull
  public final TextView title;

  /**
   * Private, so bind alone creates instances and both fields are non-null.
   */
  private CountryListItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView icCheck, @NonNull TextView title) {
    this.rootView = rootView;
    this.icCheck = icCheck;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CountryListItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent. Otherwise the root is returned detached, with
   * layout params taken from parent when one is given.
   */
  @NonNull
  public static CountryListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that bind gets the item's root, not the parent that an attaching
    // inflate would return.
    View root = inflater.inflate(R.layout.country_list_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CountryListItemLayoutBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id, so the error can name it.
    int id;
    missingId: {
      id = R.id.ic_check;
      ImageView icCheck = ViewBindings.findChildViewById(rootView, id);
      if (icCheck == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here.
      return new CountryListItemLayoutBinding((ConstraintLayout) rootView, icCheck, title);
    }
    // With both views absent, the message names ic_check because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a layout inflated from R.layout.favorite_actions_nottom_sheet_fragment_layout to typed
 * references for its ConstraintLayout root and three AppCompatTextView children. Both inflate
 * overloads end in bind, which finds each child by id. It then either builds the binding or
 * throws, naming the first id it could not find. The fields are final and set once by the private
 * constructor, so a binding keeps pointing at the view tree it was built from.
 */
package am.ggtaxi.main.ggdriver.databinding;

import am.ggtaxi.main.ggdriver.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FavoriteActionsNottomSheetFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView view1;

  @NonNull
  public final AppCompatTextView view2;

  @NonNull
  public final AppCompatTextView view3;

  private FavoriteActionsNottomSheetFragmentLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView view1, @NonNull AppCompatTextView view2,
      @NonNull AppCompatTextView view3) {
    this.rootView = rootView;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FavoriteActionsNottomSheetFragmentLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false gives a detached root, which the caller must add to
    // a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavoriteActionsNottomSheetFragmentLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and parent only supplies layout parameters. The
    // explicit addView below does the attaching, so the returned root is the layout's own root and
    // not parent. When attachToParent is true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.favorite_actions_nottom_sheet_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavoriteActionsNottomSheetFragmentLayoutBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.view1;
      AppCompatTextView view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      AppCompatTextView view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view3;
      AppCompatTextView view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      // The cast assumes the passed view is the layout's ConstraintLayout root; any other view
      // type throws ClassCastException here.
      return new FavoriteActionsNottomSheetFragmentLayoutBinding((ConstraintLayout) rootView, view1,
          view2, view3);
    }
    // id still holds the lookup that failed. If view1 and view2 were found but view3 was not, the
    // message names view3's resource, in getResourceName's package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

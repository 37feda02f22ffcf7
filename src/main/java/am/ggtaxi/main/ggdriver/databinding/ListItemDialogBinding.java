/*
 * Binds a list_item_dialog row whose LinearLayout root is also exposed as itemLayout, next to a
 * description text view and a plain View, underLineView. bind checks the text view, takes the root
 * as itemLayout, then checks the under-line view. A missing child aborts the call with its
 * resource name.
 */
package am.ggtaxi.main.ggdriver.databinding;

import am.ggtaxi.main.ggdriver.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListItemDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView descTextView;

  @NonNull
  public final LinearLayout itemLayout;

  /**
   * Typed only as View, so any widget carrying the under_line_view id satisfies the lookup.
   */
  @NonNull
  public final View underLineView;

  private ListItemDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView descTextView,
      @NonNull LinearLayout itemLayout, @NonNull View underLineView) {
    this.rootView = rootView;
    this.descTextView = descTextView;
    this.itemLayout = itemLayout;
    this.underLineView = underLineView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutParams can be generated; the row is added by the branch
    // below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // desc_text_view is checked first. If it and under_line_view are both absent, only
      // desc_text_view is reported.
      id = R.id.desc_text_view;
      TextView descTextView = ViewBindings.findChildViewById(rootView, id);
      if (descTextView == null) {
        break missingId;
      }

      // itemLayout is not searched for: it is the root itself, so it and getRoot return the same
      // LinearLayout. Because this cast comes before the under-line check, a root that is not a
      // LinearLayout fails with ClassCastException even when under_line_view is also missing.
      LinearLayout itemLayout = (LinearLayout) rootView;

      id = R.id.under_line_view;
      View underLineView = ViewBindings.findChildViewById(rootView, id);
      if (underLineView == null) {
        break missingId;
      }

      return new ListItemDialogBinding((LinearLayout) rootView, descTextView, itemLayout,
          underLineView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to a list_item_tariff row: a lock image, a description text view and an
 * indicator image under a RelativeLayout root. Inflation and binding follow one path: inflate
 * creates the tree and optionally adds it to the parent, then bind resolves the three children in
 * order. The binding is constructed only when all three are found.
 */
package am.ggtaxi.main.ggdriver.databinding;

import am.ggtaxi.main.ggdriver.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListItemTariffBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView actionLockImage;

  @NonNull
  public final TextView descTextView;

  @NonNull
  public final ImageView greenIndicatorImageView;

  /**
   * Private, so every instance comes from bind with all three children confirmed non-null.
   */
  private ListItemTariffBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView actionLockImage, @NonNull TextView descTextView,
      @NonNull ImageView greenIndicatorImageView) {
    this.rootView = rootView;
    this.actionLockImage = actionLockImage;
    this.descTextView = descTextView;
    this.greenIndicatorImageView = greenIndicatorImageView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemTariffBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemTariffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_tariff, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view inflated from a layout that has these ids and a RelativeLayout root, not
   * only on views returned by inflate.
   */
  @NonNull
  public static ListItemTariffBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.action_lock_image;
      ImageView actionLockImage = ViewBindings.findChildViewById(rootView, id);
      if (actionLockImage == null) {
        break missingId;
      }

      // This id name also appears in the dialog list item, and both share one R constant. The
      // lookup only searches under rootView, so the two layouts do not interfere.
      id = R.id.desc_text_view;
      TextView descTextView = ViewBindings.findChildViewById(rootView, id);
      if (descTextView == null) {
        break missingId;
      }

      // Checked last. If only this view is absent, the two image and text lookups before it
      // succeed and the message names green_indicator_image_view.
      id = R.id.green_indicator_image_view;
      ImageView greenIndicatorImageView = ViewBindings.findChildViewById(rootView, id);
      if (greenIndicatorImageView == null) {
        break missingId;
      }

      return new ListItemTariffBinding((RelativeLayout) rootView, actionLockImage, descTextView,
          greenIndicatorImageView);
    }
    // Reports the resource name of whichever id made the labelled block exit early.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

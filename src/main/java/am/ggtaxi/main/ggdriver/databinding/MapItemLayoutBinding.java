/*
 * Holds typed references to the views of the map item layout so callers need no lookups of their
 * own. Both inflate overloads expand the layout and pass the new root to bind, which checks each
 * required child by id and either builds the holder or throws naming the first id it could not
 * find. The root must be a FrameLayout, and it also serves as the container field.
 */
package am.ggtaxi.main.ggdriver.databinding;

import am.ggtaxi.main.ggdriver.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MapItemLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView mapItemCheckedImage;

  @NonNull
  public final FrameLayout mapItemContainer;

  @NonNull
  public final ImageView mapItemIcon;

  @NonNull
  public final TextView mapItemTv;

  private MapItemLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView mapItemCheckedImage, @NonNull FrameLayout mapItemContainer,
      @NonNull ImageView mapItemIcon, @NonNull TextView mapItemTv) {
    this.rootView = rootView;
    this.mapItemCheckedImage = mapItemCheckedImage;
    this.mapItemContainer = mapItemContainer;
    this.mapItemIcon = mapItemIcon;
    this.mapItemTv = mapItemTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and stays detached.
   */
  @NonNull
  public static MapItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so it can supply layout params for the root, and attaching is left
    // to the next step; attachToParent true with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.map_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapItemLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.map_item_checked_image;
      ImageView mapItemCheckedImage = ViewBindings.findChildViewById(rootView, id);
      if (mapItemCheckedImage == null) {
        break missingId;
      }

      // The container is the root itself rather than a child, so it can never be missing; because
      // this cast runs before the icon lookup, a root of another type throws ClassCastException
      // here, not the missing-view error.
      FrameLayout mapItemContainer = (FrameLayout) rootView;

      id = R.id.map_item_icon;
      ImageView mapItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (mapItemIcon == null) {
        break missingId;
      }

      id = R.id.map_item_tv;
      TextView mapItemTv = ViewBindings.findChildViewById(rootView, id);
      if (mapItemTv == null) {
        break missingId;
      }

      return new MapItemLayoutBinding((FrameLayout) rootView, mapItemCheckedImage,
          mapItemContainer, mapItemIcon, mapItemTv);
    }
    // If map_item_tv were absent, id still holds R.id.map_item_tv here, and the message ends with
    // its full name in the form package:id/map_item_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

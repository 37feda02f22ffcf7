/*
 * Binds the home list item layout, a ConstraintLayout root holding two ImageViews and two
 * TextViews, to typed fields. The inflate overloads inflate the layout and pass its root to bind.
 * bind treats the root itself as the item container and looks up the four children in order. It
 * returns a binding only when all four are found.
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

public final class HomeItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This container is the same object as the root returned by getRoot, not a separate child view.
   */
  @NonNull
  public final ConstraintLayout homeItemContainer;

  @NonNull
  public final ImageView homeItemIcon;

  @NonNull
  public final TextView homeItemTextPr;

  @NonNull
  public final TextView homeItemTextSec;

  @NonNull
  public final ImageView homeItemWebImage;

  private HomeItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout homeItemContainer, @NonNull ImageView homeItemIcon,
      @NonNull TextView homeItemTextPr, @NonNull TextView homeItemTextSec,
      @NonNull ImageView homeItemWebImage) {
    this.rootView = rootView;
    this.homeItemContainer = homeItemContainer;
    this.homeItemIcon = homeItemIcon;
    this.homeItemTextPr = homeItemTextPr;
    this.homeItemTextSec = homeItemTextSec;
    this.homeItemWebImage = homeItemWebImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach here, so bind receives the item root itself. This matters
    // because the container field is taken directly from that root.
    View root = inflater.inflate(R.layout.home_item_layout, parent, false);
    // Requesting attachment with a null parent throws a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeItemLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The container is taken from the root by a cast, not a lookup, because the child search
      // does not return the root. The cast runs before any lookup, so a non-ConstraintLayout root
      // throws ClassCastException even when all children exist.
      ConstraintLayout homeItemContainer = (ConstraintLayout) rootView;

      // From here lookups stop at the first null. For example, if the secondary text and web image
      // are both absent, the exception names R.id.home_item_text_sec.
      id = R.id.home_item_icon;
      ImageView homeItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (homeItemIcon == null) {
        break missingId;
      }

      id = R.id.home_item_text_pr;
      TextView homeItemTextPr = ViewBindings.findChildViewById(rootView, id);
      if (homeItemTextPr == null) {
        break missingId;
      }

      id = R.id.home_item_text_sec;
      TextView homeItemTextSec = ViewBindings.findChildViewById(rootView, id);
      if (homeItemTextSec == null) {
        break missingId;
      }

      id = R.id.home_item_web_image;
      ImageView homeItemWebImage = ViewBindings.findChildViewById(rootView, id);
      if (homeItemWebImage == null) {
        break missingId;
      }

      // The root is cast a second time and passed as both rootView and homeItemContainer, so the
      // two fields hold the same view.
      return new HomeItemLayoutBinding((ConstraintLayout) rootView, homeItemContainer, homeItemIcon,
          homeItemTextPr, homeItemTextSec, homeItemWebImage);
    }
    // id always holds the id of the lookup that returned null. The container cast above never sets
    // it, because that cast fails with its own exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates or wraps the intro_layout view tree and keeps typed references to its centre marker
 * image, progress bar and text view. Both inflate overloads end in bind. bind looks up each child
 * by id and throws with the name of the first one it cannot find, so a binding object exists only
 * once every view has been found. The root RelativeLayout is exposed twice, through getRoot and
 * through the public root field, and both refer to the same object.
 */
package am.ggtaxi.main.ggdriver.databinding;

import am.ggtaxi.main.ggdriver.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IntroLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView centerMarkerImageView;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final TextView loadingTv;

  /**
   * Same instance as the private rootView: bind casts the view it was given rather than searching
   * for it by id.
   */
  @NonNull
  public final RelativeLayout root;

  private IntroLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView centerMarkerImageView, @NonNull ProgressBar loadingBar,
      @NonNull TextView loadingTv, @NonNull RelativeLayout root) {
    this.rootView = rootView;
    this.centerMarkerImageView = centerMarkerImageView;
    this.loadingBar = loadingBar;
    this.loadingTv = loadingTv;
    this.root = root;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IntroLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IntroLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build LayoutParams from the parent
    // without adding the view. Adding is done separately below, only when requested, so bind runs
    // on the same root either way.
    View root = inflater.inflate(R.layout.intro_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntroLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.center_marker_image_view;
      ImageView centerMarkerImageView = ViewBindings.findChildViewById(rootView, id);
      if (centerMarkerImageView == null) {
        break missingId;
      }

      id = R.id.loading_bar;
      ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = R.id.loading_tv;
      TextView loadingTv = ViewBindings.findChildViewById(rootView, id);
      if (loadingTv == null) {
        break missingId;
      }

      // The root is not looked up by id. It is the view passed to bind, cast to RelativeLayout, so
      // a root of any other type throws ClassCastException here, after all three children were
      // found.
      RelativeLayout root = (RelativeLayout) rootView;

      return new IntroLayoutBinding((RelativeLayout) rootView, centerMarkerImageView, loadingBar,
          loadingTv, root);
    }
    // Turns the numeric id left by the failed step into its resource name for the message. For
    // example, if loading_bar and loading_tv are both absent, the lookups stop at loading_bar and
    // only that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

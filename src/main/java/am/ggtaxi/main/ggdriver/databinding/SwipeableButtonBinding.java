/*
 * Gives typed access to the image, progress bar and text inside the swipeable_button layout, whose
 * root is a FrameLayout. Both inflate overloads inflate that layout and pass its root to bind,
 * which finds each child by ID and builds the binding through the private constructor. bind also
 * works on a view that was inflated elsewhere.
 */
package am.ggtaxi.main.ggdriver.databinding;

import am.ggtaxi.main.ggdriver.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SwipeableButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView swipeButton;

  @NonNull
  public final ProgressBar swipeProgress;

  @NonNull
  public final TextView swipeText;

  private SwipeableButtonBinding(@NonNull FrameLayout rootView, @NonNull ImageView swipeButton,
      @NonNull ProgressBar swipeProgress, @NonNull TextView swipeText) {
    this.rootView = rootView;
    this.swipeButton = swipeButton;
    this.swipeProgress = swipeProgress;
    this.swipeText = swipeText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwipeableButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwipeableButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root instead of the parent, and
    // attaching is done by hand below, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.swipeable_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwipeableButtonBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing is reported.
    int id;
    missingId: {
      id = R.id.swipe_button;
      ImageView swipeButton = ViewBindings.findChildViewById(rootView, id);
      if (swipeButton == null) {
        break missingId;
      }

      id = R.id.swipeProgress;
      ProgressBar swipeProgress = ViewBindings.findChildViewById(rootView, id);
      if (swipeProgress == null) {
        break missingId;
      }

      id = R.id.swipe_text;
      TextView swipeText = ViewBindings.findChildViewById(rootView, id);
      if (swipeText == null) {
        break missingId;
      }

      // The cast needs the root to be a FrameLayout; a view of any other type throws
      // ClassCastException here.
      return new SwipeableButtonBinding((FrameLayout) rootView, swipeButton, swipeProgress,
          swipeText);
    }
    // id still holds the ID of the lookup that failed, so with swipe_text missing the message ends
    // in its full resource name, of the form package:id/swipe_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

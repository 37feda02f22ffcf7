/*
 * Gives typed access to the option item layout, an image and a text view inside a ConstraintLayout
 * root. Callers inflate it or bind an existing tree; inflate never lets the inflater attach, adds
 * the root itself when asked, and then calls bind. bind finds the two children in order, throws
 * naming the first missing id, and otherwise builds the holder with the root doing double duty as
 * the container.
 */
package am.ggtaxi.main.ggdriver.databinding;

import am.ggtaxi.main.ggdriver.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class OptionItemLayoutNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView mOptionsItemImage;

  @NonNull
  public final TextView mOptionsItemTextView;

  @NonNull
  public final ConstraintLayout optionsItemContainer;

  private OptionItemLayoutNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView mOptionsItemImage, @NonNull TextView mOptionsItemTextView,
      @NonNull ConstraintLayout optionsItemContainer) {
    this.rootView = rootView;
    this.mOptionsItemImage = mOptionsItemImage;
    this.mOptionsItemTextView = mOptionsItemTextView;
    this.optionsItemContainer = optionsItemContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OptionItemLayoutNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OptionItemLayoutNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation stays detached, so bind receives this layout's root; the later addView throws
    // NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.option_item_layout_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OptionItemLayoutNewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.mOptionsItemImage;
      AppCompatImageView mOptionsItemImage = ViewBindings.findChildViewById(rootView, id);
      if (mOptionsItemImage == null) {
        break missingId;
      }

      id = R.id.mOptionsItemTextView;
      TextView mOptionsItemTextView = ViewBindings.findChildViewById(rootView, id);
      if (mOptionsItemTextView == null) {
        break missingId;
      }

      // The container is the root itself, not a looked-up child, so it can never be missing;
      // optionsItemContainer and getRoot() return the same object.
      ConstraintLayout optionsItemContainer = (ConstraintLayout) rootView;

      return new OptionItemLayoutNewBinding((ConstraintLayout) rootView, mOptionsItemImage,
          mOptionsItemTextView, optionsItemContainer);
    }
    // Only the two child lookups can reach this point, so the message names either
    // mOptionsItemImage or mOptionsItemTextView, whichever was checked first and absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the delete-account bottom sheet's views under a FrameLayout root: an edit
 * text with a separate background view, a button, several text views, an image and a nested
 * FrameLayout. inflate creates the tree detached and passes it to bind, which requires every child
 * except the guideline and throws a NullPointerException naming the first one missing. The
 * guideline is the only optional view: bind stores whatever the lookup returns, so callers must
 * null-check deleteAccountGuideline before use.
 */
package am.ggtaxi.main.ggdriver.databinding;

import am.ggtaxi.main.ggdriver.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BottomsheetDeleteAccountBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Declared as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View bgDeleteEditTextView;

  @NonNull
  public final TextView cancelTextView;

  @NonNull
  public final EditText codeEditText;

  /**
   * May be null: bind never fails over this view and passes the lookup result straight to the
   * constructor.
   */
  @Nullable
  public final Guideline deleteAccountGuideline;

  @NonNull
  public final Button deleteButton;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final TextView getCodeTextView;

  @NonNull
  public final ImageView illustrationImageView;

  @NonNull
  public final FrameLayout progressBarLayout;

  @NonNull
  public final TextView timeLeftTextView;

  @NonNull
  public final TextView titleTextView;

  /**
   * Private; only bind calls it, after the required lookups have succeeded.
   */
  private BottomsheetDeleteAccountBinding(@NonNull FrameLayout rootView,
      @NonNull View bgDeleteEditTextView, @NonNull TextView cancelTextView,
      @NonNull EditText codeEditText, @Nullable Guideline deleteAccountGuideline,
      @NonNull Button deleteButton, @NonNull TextView descriptionTextView,
      @NonNull TextView getCodeTextView, @NonNull ImageView illustrationImageView,
      @NonNull FrameLayout progressBarLayout, @NonNull TextView timeLeftTextView,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.bgDeleteEditTextView = bgDeleteEditTextView;
    this.cancelTextView = cancelTextView;
    this.codeEditText = codeEditText;
    this.deleteAccountGuideline = deleteAccountGuideline;
    this.deleteButton = deleteButton;
    this.descriptionTextView = descriptionTextView;
    this.getCodeTextView = getCodeTextView;
    this.illustrationImageView = illustrationImageView;
    this.progressBarLayout = progressBarLayout;
    this.timeLeftTextView = timeLeftTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetDeleteAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetDeleteAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the FrameLayout root itself, which bind casts; the parent
    // receives it afterwards only when asked.
    View root = inflater.inflate(R.layout.bottomsheet_delete_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetDeleteAccountBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed required lookup breaks out here with id set to that view's id, which the code after
    // the block reports.
    missingId: {
      id = R.id.bg_delete_edit_text_view;
      View bgDeleteEditTextView = ViewBindings.findChildViewById(rootView, id);
      if (bgDeleteEditTextView == null) {
        break missingId;
      }

      id = R.id.cancel_text_view;
      TextView cancelTextView = ViewBindings.findChildViewById(rootView, id);
      if (cancelTextView == null) {
        break missingId;
      }

      id = R.id.code_edit_text;
      EditText codeEditText = ViewBindings.findChildViewById(rootView, id);
      if (codeEditText == null) {
        break missingId;
      }

      // Optional view; may be null
      Guideline deleteAccountGuideline = ViewBindings.findChildViewById(rootView,
          R.id.delete_account_guideline);

      // The optional guideline lookup above does not assign id, so id keeps the edit text's id
      // until this line; no break can happen in between, so the error message is never affected.
      id = R.id.delete_button;
      Button deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.description_text_view;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.get_code_text_view;
      TextView getCodeTextView = ViewBindings.findChildViewById(rootView, id);
      if (getCodeTextView == null) {
        break missingId;
      }

      id = R.id.illustration_image_view;
      ImageView illustrationImageView = ViewBindings.findChildViewById(rootView, id);
      if (illustrationImageView == null) {
        break missingId;
      }

      id = R.id.progress_bar_layout;
      // This nested FrameLayout is a separate child found by id, not the root, even though both
      // share the FrameLayout type.
      FrameLayout progressBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLayout == null) {
        break missingId;
      }

      id = R.id.time_left_text_view;
      TextView timeLeftTextView = ViewBindings.findChildViewById(rootView, id);
      if (timeLeftTextView == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed; the guideline argument may be
      // null here, while every other argument has been checked.
      return new BottomsheetDeleteAccountBinding((FrameLayout) rootView, bgDeleteEditTextView,
          cancelTextView, codeEditText, deleteAccountGuideline, deleteButton, descriptionTextView,
          getCodeTextView, illustrationImageView, progressBarLayout, timeLeftTextView,
          titleTextView);
    }
    // Reached only through a break, so id names the first required view that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

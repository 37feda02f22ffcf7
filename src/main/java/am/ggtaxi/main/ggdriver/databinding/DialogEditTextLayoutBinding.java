/*
 * Binds a dialog layout that has a title, one text input and two text buttons, and exposes them as
 * typed fields. inflate builds the tree from R.layout.dialog_edit_text_layout and passes it to
 * bind. bind looks up the four ids in order and either builds the binding or throws for the first
 * one that is absent.
 */
package am.ggtaxi.main.ggdriver.databinding;

import am.ggtaxi.main.ggdriver.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogEditTextLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView infoTitleTv;

  @NonNull
  public final EditText inputEt;

  @NonNull
  public final TextView negativeBtn;

  @NonNull
  public final TextView positiveBtn;

  private DialogEditTextLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView infoTitleTv,
      @NonNull EditText inputEt, @NonNull TextView negativeBtn, @NonNull TextView positiveBtn) {
    this.rootView = rootView;
    this.infoTitleTv = infoTitleTv;
    this.inputEt = inputEt;
    this.negativeBtn = negativeBtn;
    this.positiveBtn = positiveBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditTextLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditTextLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_edit_text_layout, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditTextLayoutBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      // All four ids are required and are checked in this order, so the first absent one is the
      // only one named in the exception.
      id = R.id.info_title_tv;
      TextView infoTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (infoTitleTv == null) {
        break missingId;
      }

      id = R.id.input_et;
      EditText inputEt = ViewBindings.findChildViewById(rootView, id);
      if (inputEt == null) {
        break missingId;
      }

      id = R.id.negative_btn;
      TextView negativeBtn = ViewBindings.findChildViewById(rootView, id);
      if (negativeBtn == null) {
        break missingId;
      }

      id = R.id.positive_btn;
      TextView positiveBtn = ViewBindings.findChildViewById(rootView, id);
      if (positiveBtn == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after the four lookups. A root of another type
      // therefore fails with ClassCastException rather than with a missing-view error.
      return new DialogEditTextLayoutBinding((LinearLayout) rootView, infoTitleTv, inputEt,
          negativeBtn, positiveBtn);
    }
    // Resolves the failing id to its full resource name for the message; an id unknown to these
    // resources throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_data_share_enable_dialog layout to typed references for its ConstraintLayout
 * root and four children: two TextViews, a Button and an ImageView. inflate always inflates
 * detached, optionally adds the root to parent, and passes it to bind. bind finds each child by id
 * in a fixed order and throws NullPointerException naming the first id that is absent. All fields
 * are final, and every one is non-null after construction.
 */
package am.ggtaxi.main.ggdriver.databinding;

import am.ggtaxi.main.ggdriver.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentDataShareEnableDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as TextView and found by R.id.cancelBtn; it is a separate view from the Button held in
   * dataShareCancelBtn.
   */
  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final Button dataShareCancelBtn;

  @NonNull
  public final TextView dataShareDialogDesc;

  @NonNull
  public final ImageView infoBtn;

  private FragmentDataShareEnableDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancelBtn, @NonNull Button dataShareCancelBtn,
      @NonNull TextView dataShareDialogDesc, @NonNull ImageView infoBtn) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.dataShareCancelBtn = dataShareCancelBtn;
    this.dataShareDialogDesc = dataShareDialogDesc;
    this.infoBtn = infoBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDataShareEnableDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root; the caller must add it to a hierarchy or hand it to whatever hosts
    // the dialog.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDataShareEnableDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, and parent only supplies layout parameters. attachToParent true
    // with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.fragment_data_share_enable_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDataShareEnableDialogBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.cancelBtn;
      TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.data_share_cancel_btn;
      Button dataShareCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (dataShareCancelBtn == null) {
        break missingId;
      }

      id = R.id.data_share_dialog_desc;
      TextView dataShareDialogDesc = ViewBindings.findChildViewById(rootView, id);
      if (dataShareDialogDesc == null) {
        break missingId;
      }

      id = R.id.info_btn;
      ImageView infoBtn = ViewBindings.findChildViewById(rootView, id);
      if (infoBtn == null) {
        break missingId;
      }

      // The cast requires bind's argument to be the layout's ConstraintLayout root, or
      // ClassCastException is thrown.
      return new FragmentDataShareEnableDialogBinding((ConstraintLayout) rootView, cancelBtn,
          dataShareCancelBtn, dataShareDialogDesc, infoBtn);
    }
    // With cancelBtn present but data_share_cancel_btn missing, id holds
    // R.id.data_share_cancel_btn, so that name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

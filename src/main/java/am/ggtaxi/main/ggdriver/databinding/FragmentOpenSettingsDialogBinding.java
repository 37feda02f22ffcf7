/*
 * Binds the settings-prompt dialog layout, a ConstraintLayout root with a close ImageView, two
 * TextViews and a Button, to public final fields. inflate builds the view tree and hands its root
 * to bind. bind looks up the four children in a fixed order and builds the binding only when all
 * are present. Otherwise it throws a NullPointerException that names the first absent id.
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

public final class FragmentOpenSettingsDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeDataShareDialog;

  @NonNull
  public final TextView dataShareDialogDesc;

  @NonNull
  public final Button goToSettingsBtn;

  @NonNull
  public final TextView joinPromotionTitle;

  private FragmentOpenSettingsDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeDataShareDialog, @NonNull TextView dataShareDialogDesc,
      @NonNull Button goToSettingsBtn, @NonNull TextView joinPromotionTitle) {
    this.rootView = rootView;
    this.closeDataShareDialog = closeDataShareDialog;
    this.dataShareDialogDesc = dataShareDialogDesc;
    this.goToSettingsBtn = goToSettingsBtn;
    this.joinPromotionTitle = joinPromotionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOpenSettingsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOpenSettingsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given for layout parameters only, since attachToParent is false. Attaching
    // happens through the addView call, so the returned root is the layout's own top view and not
    // the parent.
    View root = inflater.inflate(R.layout.fragment_open_settings_dialog, parent, false);
    // A true flag requires a non-null parent; with null, the addView call throws before bind is
    // reached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOpenSettingsDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in the order close button, description, settings button, title. That order fixes
    // which id is reported. If both the description and the title are absent, only
    // R.id.data_share_dialog_desc appears in the message.
    missingId: {
      id = R.id.close_data_share_dialog;
      ImageView closeDataShareDialog = ViewBindings.findChildViewById(rootView, id);
      if (closeDataShareDialog == null) {
        break missingId;
      }

      id = R.id.data_share_dialog_desc;
      TextView dataShareDialogDesc = ViewBindings.findChildViewById(rootView, id);
      if (dataShareDialogDesc == null) {
        break missingId;
      }

      id = R.id.goToSettingsBtn;
      Button goToSettingsBtn = ViewBindings.findChildViewById(rootView, id);
      if (goToSettingsBtn == null) {
        break missingId;
      }

      id = R.id.join_promotion_title;
      TextView joinPromotionTitle = ViewBindings.findChildViewById(rootView, id);
      if (joinPromotionTitle == null) {
        break missingId;
      }

      // The ConstraintLayout cast is applied to the root itself, which the child lookups never
      // match. A root of another type throws ClassCastException at this point.
      return new FragmentOpenSettingsDialogBinding((ConstraintLayout) rootView,
          closeDataShareDialog, dataShareDialogDesc, goToSettingsBtn, joinPromotionTitle);
    }
    // id still holds the value set just before the failing break, so the resource name always
    // matches the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_login layout to typed references for its RelativeLayout root and six
 * children: two Buttons, a FrameLayout, an ImageView, a TextView and an optional LinearLayout.
 * inflate always inflates detached, optionally adds the root to parent, and then calls bind. bind
 * fails with NullPointerException on the first absent required id. It lets login_container be
 * absent and stores null for it. Fields are final and set once by the private constructor.
 */
package am.ggtaxi.main.ggdriver.databinding;

import am.ggtaxi.main.ggdriver.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button authenticateBtn;

  @NonNull
  public final FrameLayout ggCreateAccountUrl;

  @NonNull
  public final ImageView ggLogoIv;

  /**
   * The only nullable field. It is null when the inflated layout has no view with
   * R.id.login_container, so callers must check it before use.
   */
  @Nullable
  public final LinearLayout loginContainer;

  @NonNull
  public final Button smsAuthenticateBtn;

  @NonNull
  public final TextView textCreateAccount;

  private FragmentLoginBinding(@NonNull RelativeLayout rootView, @NonNull Button authenticateBtn,
      @NonNull FrameLayout ggCreateAccountUrl, @NonNull ImageView ggLogoIv,
      @Nullable LinearLayout loginContainer, @NonNull Button smsAuthenticateBtn,
      @NonNull TextView textCreateAccount) {
    this.rootView = rootView;
    this.authenticateBtn = authenticateBtn;
    this.ggCreateAccountUrl = ggCreateAccountUrl;
    this.ggLogoIv = ggLogoIv;
    this.loginContainer = loginContainer;
    this.smsAuthenticateBtn = smsAuthenticateBtn;
    this.textCreateAccount = textCreateAccount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a root with no parent; the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here. If attachToParent is true, parent must not be
    // null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.authenticate_btn;
      Button authenticateBtn = ViewBindings.findChildViewById(rootView, id);
      if (authenticateBtn == null) {
        break missingId;
      }

      id = R.id.gg_create_account_url;
      FrameLayout ggCreateAccountUrl = ViewBindings.findChildViewById(rootView, id);
      if (ggCreateAccountUrl == null) {
        break missingId;
      }

      id = R.id.gg_logo_iv;
      ImageView ggLogoIv = ViewBindings.findChildViewById(rootView, id);
      if (ggLogoIv == null) {
        break missingId;
      }

      // This lookup sets no id and checks for no null, so an absent login_container neither stops
      // binding nor shows up in the error message. id keeps R.id.gg_logo_iv until the next
      // required lookup overwrites it.
      LinearLayout loginContainer = ViewBindings.findChildViewById(rootView, R.id.login_container);

      id = R.id.sms_authenticate_btn;
      Button smsAuthenticateBtn = ViewBindings.findChildViewById(rootView, id);
      if (smsAuthenticateBtn == null) {
        break missingId;
      }

      id = R.id.text_create_account;
      TextView textCreateAccount = ViewBindings.findChildViewById(rootView, id);
      if (textCreateAccount == null) {
        break missingId;
      }

      // The cast assumes bind received the layout's RelativeLayout root; another view type throws
      // ClassCastException.
      return new FragmentLoginBinding((RelativeLayout) rootView, authenticateBtn,
          ggCreateAccountUrl, ggLogoIv, loginContainer, smsAuthenticateBtn, textCreateAccount);
    }
    // If sms_authenticate_btn is missing, id is R.id.sms_authenticate_btn here even though the
    // optional lookup came between. login_container can never be the id reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

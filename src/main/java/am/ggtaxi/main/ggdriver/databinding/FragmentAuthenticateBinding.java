/*
 * Binds the fragment_authenticate layout to typed references for its RelativeLayout root and seven
 * children. For the progress bar it holds a nested ProgressBarLayoutBinding rather than a raw
 * view. inflate always inflates detached, optionally adds the root to parent, and then hands off
 * to bind. bind finds every child by id in a fixed order and either returns a complete binding or
 * throws NullPointerException naming the first absent id. Every field is final and non-null once
 * construction succeeds.
 */
package am.ggtaxi.main.ggdriver.databinding;

import am.ggtaxi.main.ggdriver.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentAuthenticateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout countryCodeLayout;

  @NonNull
  public final TextView countryNameTv;

  @NonNull
  public final EditText passwordEt;

  @NonNull
  public final EditText phoneNumberEt;

  /**
   * Wraps the view found at R.id.progress_bar in its own binding type, so callers reach its inner
   * views through this object instead of through a plain View.
   */
  @NonNull
  public final ProgressBarLayoutBinding progressBar;

  /**
   * A ScrollView found by R.id.root_layout inside the root; it is a different object from the
   * RelativeLayout that getRoot() returns.
   */
  @NonNull
  public final ScrollView rootLayout;

  @NonNull
  public final Button signInBtn;

  private FragmentAuthenticateBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout countryCodeLayout, @NonNull TextView countryNameTv,
      @NonNull EditText passwordEt, @NonNull EditText phoneNumberEt,
      @NonNull ProgressBarLayoutBinding progressBar, @NonNull ScrollView rootLayout,
      @NonNull Button signInBtn) {
    this.rootView = rootView;
    this.countryCodeLayout = countryCodeLayout;
    this.countryNameTv = countryNameTv;
    this.passwordEt = passwordEt;
    this.phoneNumberEt = phoneNumberEt;
    this.progressBar = progressBar;
    this.rootLayout = rootLayout;
    this.signInBtn = signInBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAuthenticateBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root that the caller must place in a hierarchy, since no parent is
    // supplied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAuthenticateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here; attaching happens through the addView below. If
    // attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_authenticate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAuthenticateBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.country_code_layout;
      RelativeLayout countryCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (countryCodeLayout == null) {
        break missingId;
      }

      id = R.id.country_name_tv;
      TextView countryNameTv = ViewBindings.findChildViewById(rootView, id);
      if (countryNameTv == null) {
        break missingId;
      }

      id = R.id.password_et;
      EditText passwordEt = ViewBindings.findChildViewById(rootView, id);
      if (passwordEt == null) {
        break missingId;
      }

      id = R.id.phone_number_et;
      EditText phoneNumberEt = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberEt == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      // Looked up as a plain View because it is wrapped next by ProgressBarLayoutBinding.bind. The
      // null check runs first, so that call is never handed null.
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      ProgressBarLayoutBinding binding_progressBar = ProgressBarLayoutBinding.bind(progressBar);

      id = R.id.root_layout;
      ScrollView rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.sign_in_btn;
      Button signInBtn = ViewBindings.findChildViewById(rootView, id);
      if (signInBtn == null) {
        break missingId;
      }

      // The cast assumes bind was given the layout's RelativeLayout root; any other view type
      // throws ClassCastException.
      return new FragmentAuthenticateBinding((RelativeLayout) rootView, countryCodeLayout,
          countryNameTv, passwordEt, phoneNumberEt, binding_progressBar, rootLayout, signInBtn);
    }
    // Suppose the first four views exist but progress_bar does not. Then id is R.id.progress_bar
    // when the break lands here, and the message names that entry rather than a later one such as
    // sign_in_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

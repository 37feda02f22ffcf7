/*
 * Binds the sms_request_layout tree: a RelativeLayout root containing a ScrollView, a country row,
 * a phone number field, a send button and an included progress layout. inflate produces the tree
 * and bind resolves each child by id in declaration order, throwing at the first one that is
 * absent. The progress layout is an include, so it is exposed through ProgressBarLayoutBinding
 * rather than as a view.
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

public final class SmsRequestLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout countryCodeLayout;

  @NonNull
  public final TextView countryNameTv;

  @NonNull
  public final EditText phoneNumberEt;

  /**
   * Wraps the include with id progress_bar; its inner views are reached through this binding
   * object, not through a View reference.
   */
  @NonNull
  public final ProgressBarLayoutBinding progressBar;

  /**
   * This is not rootView. getRoot returns the RelativeLayout, while this field is a ScrollView
   * found beneath it under the id root_layout.
   */
  @NonNull
  public final ScrollView rootLayout;

  @NonNull
  public final Button sendBtn;

  private SmsRequestLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout countryCodeLayout, @NonNull TextView countryNameTv,
      @NonNull EditText phoneNumberEt, @NonNull ProgressBarLayoutBinding progressBar,
      @NonNull ScrollView rootLayout, @NonNull Button sendBtn) {
    this.rootView = rootView;
    this.countryCodeLayout = countryCodeLayout;
    this.countryNameTv = countryNameTv;
    this.phoneNumberEt = phoneNumberEt;
    this.progressBar = progressBar;
    this.rootLayout = rootLayout;
    this.sendBtn = sendBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmsRequestLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout parameters, since the inflater is told not to attach.
   * attachToParent true requires a non-null parent, because addView is called on it directly.
   */
  @NonNull
  public static SmsRequestLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sms_request_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmsRequestLayoutBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below.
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

      id = R.id.phone_number_et;
      EditText phoneNumberEt = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberEt == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      // Fetched as a plain View because only the include's root is needed to build the nested
      // binding.
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      // Bound immediately, so the nested binding is created before root_layout and send_btn are
      // checked.
      ProgressBarLayoutBinding bindingProgressBar = ProgressBarLayoutBinding.bind(progressBar);

      id = R.id.root_layout;
      ScrollView rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.send_btn;
      Button sendBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendBtn == null) {
        break missingId;
      }

      return new SmsRequestLayoutBinding((RelativeLayout) rootView, countryCodeLayout,
          countryNameTv, phoneNumberEt, bindingProgressBar, rootLayout, sendBtn);
    }
    // If both phone_number_et and send_btn are absent, the message names phone_number_et, because
    // it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

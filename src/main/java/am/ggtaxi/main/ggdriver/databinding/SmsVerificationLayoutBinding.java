/*
 * Binds the sms_verification_layout tree: a code entry field, continue, cancel and try-again
 * controls, a timer area with its own ProgressBar and text, and an included progress layout.
 * inflate builds the tree and passes it to bind, which finds each child by id in a fixed order and
 * either builds the binding or throws naming the first absent id. No field here is optional, so a
 * successful bind leaves every reference non-null.
 */
package am.ggtaxi.main.ggdriver.databinding;

import am.ggtaxi.main.ggdriver.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SmsVerificationLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final EditText codeEt;

  @NonNull
  public final Button continueBtn;

  /**
   * A nested binding for the include with id progress_bar. It is separate from timerProgressBar,
   * which is a ProgressBar widget.
   */
  @NonNull
  public final ProgressBarLayoutBinding progressBar;

  /**
   * A real android.widget.ProgressBar, so its progress and max can be set directly, unlike the
   * nested progressBar binding.
   */
  @NonNull
  public final ProgressBar timerProgressBar;

  @NonNull
  public final RelativeLayout timerProgressLayout;

  @NonNull
  public final TextView timerTv;

  @NonNull
  public final TextView tryAgainTv;

  /**
   * Called only from bind, after every argument has been confirmed non-null; nothing is checked
   * here.
   */
  private SmsVerificationLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView cancelTv,
      @NonNull EditText codeEt, @NonNull Button continueBtn,
      @NonNull ProgressBarLayoutBinding progressBar, @NonNull ProgressBar timerProgressBar,
      @NonNull RelativeLayout timerProgressLayout, @NonNull TextView timerTv,
      @NonNull TextView tryAgainTv) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.codeEt = codeEt;
    this.continueBtn = continueBtn;
    this.progressBar = progressBar;
    this.timerProgressBar = timerProgressBar;
    this.timerProgressLayout = timerProgressLayout;
    this.timerTv = timerTv;
    this.tryAgainTv = tryAgainTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmsVerificationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach; addView does that afterwards when attachToParent is
   * true, which then requires a non-null parent.
   */
  @NonNull
  public static SmsVerificationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sms_verification_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmsVerificationLayoutBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.cancel_tv;
      TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.code_et;
      EditText codeEt = ViewBindings.findChildViewById(rootView, id);
      if (codeEt == null) {
        break missingId;
      }

      id = R.id.continue_btn;
      Button continueBtn = ViewBindings.findChildViewById(rootView, id);
      if (continueBtn == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      // Only the include's root is needed here; it becomes the input to
      // ProgressBarLayoutBinding.bind on the next lines.
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      // Built before the timer views are checked, so this nested binding already exists when a
      // later lookup breaks out.
      ProgressBarLayoutBinding bindingProgressBar = ProgressBarLayoutBinding.bind(progressBar);

      id = R.id.timer_progress_bar;
      // The view under timer_progress_bar must be a ProgressBar or a subclass of it; otherwise
      // this assignment fails with a ClassCastException rather than the missing-view error.
      ProgressBar timerProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (timerProgressBar == null) {
        break missingId;
      }

      id = R.id.timer_progress_layout;
      RelativeLayout timerProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (timerProgressLayout == null) {
        break missingId;
      }

      id = R.id.timer_tv;
      TextView timerTv = ViewBindings.findChildViewById(rootView, id);
      if (timerTv == null) {
        break missingId;
      }

      id = R.id.try_again_tv;
      TextView tryAgainTv = ViewBindings.findChildViewById(rootView, id);
      if (tryAgainTv == null) {
        break missingId;
      }

      // The cast to RelativeLayout comes after all the lookups, so a root of the wrong type is
      // detected only once every child has been found.
      return new SmsVerificationLayoutBinding((RelativeLayout) rootView, cancelTv, codeEt,
          continueBtn, bindingProgressBar, timerProgressBar, timerProgressLayout, timerTv,
          tryAgainTv);
    }
    // For example, if both code_et and timer_tv are absent, code_et is named, since it is checked
    // earlier and breaks out first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to test_order_fragment_layout, a ConstraintLayout with a RadioGroup, three
 * radio buttons, a start button with a progress bar, four checked text views, two cards and an
 * optional Guideline. Both inflate overloads inflate the layout and hand its root to bind. bind
 * checks twelve required children in field order and fails on the first absent one. Only the
 * guideline may be missing, and it is then stored as null. Every reference is final and is set
 * once by the private constructor.
 */
package am.ggtaxi.main.ggdriver.databinding;

import am.ggtaxi.main.ggdriver.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TestOrderFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  /**
   * This is null when the layout has no guideline_icons view, and it is the only field that may be
   * null.
   */
  @Nullable
  public final Guideline guidelineIcons;

  @NonNull
  public final RadioGroup orderTypeRadioGroup;

  /**
   * The three radio buttons are looked up one by one; bind does not check whether they sit inside
   * orderTypeRadioGroup.
   */
  @NonNull
  public final AppCompatRadioButton radioButtonDelivery;

  @NonNull
  public final AppCompatRadioButton radioButtonGg;

  @NonNull
  public final AppCompatRadioButton radioButtonShuttle;

  @NonNull
  public final RelativeLayout startTestBtn;

  @NonNull
  public final ProgressBar testButtonProgressBar;

  @NonNull
  public final AppCompatCheckedTextView testDestinationTextView;

  @NonNull
  public final CardView testDialogOrderInfo;

  @NonNull
  public final AppCompatCheckedTextView testOnlinePaymentTextView;

  @NonNull
  public final AppCompatCheckedTextView testPromoTextView;

  @NonNull
  public final AppCompatCheckedTextView testSurgePriceTextView;

  /**
   * bind is the only caller, and it calls this only after all twelve required lookups returned
   * non-null, so only guidelineIcons can arrive as null.
   */
  private TestOrderFragmentLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView, @Nullable Guideline guidelineIcons,
      @NonNull RadioGroup orderTypeRadioGroup,
      @NonNull AppCompatRadioButton radioButtonDelivery,
      @NonNull AppCompatRadioButton radioButtonGg,
      @NonNull AppCompatRadioButton radioButtonShuttle, @NonNull RelativeLayout startTestBtn,
      @NonNull ProgressBar testButtonProgressBar,
      @NonNull AppCompatCheckedTextView testDestinationTextView,
      @NonNull CardView testDialogOrderInfo,
      @NonNull AppCompatCheckedTextView testOnlinePaymentTextView,
      @NonNull AppCompatCheckedTextView testPromoTextView,
      @NonNull AppCompatCheckedTextView testSurgePriceTextView) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.guidelineIcons = guidelineIcons;
    this.orderTypeRadioGroup = orderTypeRadioGroup;
    this.radioButtonDelivery = radioButtonDelivery;
    this.radioButtonGg = radioButtonGg;
    this.radioButtonShuttle = radioButtonShuttle;
    this.startTestBtn = startTestBtn;
    this.testButtonProgressBar = testButtonProgressBar;
    this.testDestinationTextView = testDestinationTextView;
    this.testDialogOrderInfo = testDialogOrderInfo;
    this.testOnlinePaymentTextView = testOnlinePaymentTextView;
    this.testPromoTextView = testPromoTextView;
    this.testSurgePriceTextView = testSurgePriceTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TestOrderFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without a parent's layout parameters and comes back
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TestOrderFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the return value as the layout root instead of parent, which bind relies on to
    // reach the children; addView below attaches it only when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.test_order_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TestOrderFragmentLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing is reported.
    int id;
    missingId: {
      // The order matters only for the error: the first missing view in this sequence, starting
      // with cardView, is the one reported.
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      // Optional: not present in every layout variant.
      Guideline guidelineIcons = ViewBindings.findChildViewById(rootView, R.id.guideline_icons);

      // The guideline lookup above does not set id, so this assignment is what moves the error
      // target on; a missing guideline never throws.
      id = R.id.order_type_radio_group;
      RadioGroup orderTypeRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (orderTypeRadioGroup == null) {
        break missingId;
      }

      id = R.id.radio_button_delivery;
      AppCompatRadioButton radioButtonDelivery = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonDelivery == null) {
        break missingId;
      }

      id = R.id.radio_button_gg;
      AppCompatRadioButton radioButtonGg = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonGg == null) {
        break missingId;
      }

      id = R.id.radio_button_shuttle;
      AppCompatRadioButton radioButtonShuttle = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonShuttle == null) {
        break missingId;
      }

      // startTestBtn and testButtonProgressBar are separate lookups; finding the button says
      // nothing about the progress bar, which is checked next.
      id = R.id.start_test_btn;
      RelativeLayout startTestBtn = ViewBindings.findChildViewById(rootView, id);
      if (startTestBtn == null) {
        break missingId;
      }

      id = R.id.test_button_progress_bar;
      ProgressBar testButtonProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (testButtonProgressBar == null) {
        break missingId;
      }

      id = R.id.test_destination_text_view;
      AppCompatCheckedTextView testDestinationTextView = ViewBindings.findChildViewById(rootView, id);
      if (testDestinationTextView == null) {
        break missingId;
      }

      id = R.id.test_dialog_order_info;
      CardView testDialogOrderInfo = ViewBindings.findChildViewById(rootView, id);
      if (testDialogOrderInfo == null) {
        break missingId;
      }

      id = R.id.test_online_payment_text_view;
      AppCompatCheckedTextView testOnlinePaymentTextView = ViewBindings.findChildViewById(rootView, id);
      if (testOnlinePaymentTextView == null) {
        break missingId;
      }

      id = R.id.test_promo_text_view;
      AppCompatCheckedTextView testPromoTextView = ViewBindings.findChildViewById(rootView, id);
      if (testPromoTextView == null) {
        break missingId;
      }

      id = R.id.test_surge_price_text_view;
      AppCompatCheckedTextView testSurgePriceTextView = ViewBindings.findChildViewById(rootView, id);
      if (testSurgePriceTextView == null) {
        break missingId;
      }

      // Reached only when every required lookup succeeded; the cast needs the root given to bind
      // to be a ConstraintLayout, otherwise ClassCastException is thrown.
      return new TestOrderFragmentLayoutBinding((ConstraintLayout) rootView, cardView,
          guidelineIcons, orderTypeRadioGroup, radioButtonDelivery, radioButtonGg,
          radioButtonShuttle, startTestBtn, testButtonProgressBar, testDestinationTextView,
          testDialogOrderInfo, testOnlinePaymentTextView, testPromoTextView,
          testSurgePriceTextView);
    }
    // id keeps the ID of the failed lookup; with test_promo_text_view missing, the message ends in
    // its full resource name, of the form package:id/test_promo_text_view, and the surge price
    // lookup never runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

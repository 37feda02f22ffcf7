/*
 * Binds counter_single_information, a layout rooted in a CardView, to typed fields.
 * CounterLayoutBinding.bind calls bind here on its included view, and the inflate overloads do the
 * same for a standalone copy. bind looks up ten children by id in a fixed order and throws a
 * NullPointerException naming the first one that is missing. deliveryOrderLayout is not looked up:
 * it is the root itself, so that field and getRoot() refer to the same CardView.
 */
package am.ggtaxi.main.ggdriver.databinding;

import am.ggtaxi.main.ggdriver.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CounterSingleInformationBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout additionalInfoLv;

  @NonNull
  public final AppCompatTextView additionalInfoTv;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View addressDiv;

  @NonNull
  public final AppCompatTextView delAddressNameTv;

  @NonNull
  public final LinearLayout delLocationLv;

  @NonNull
  public final LinearLayout delPhoneNumberLv;

  @NonNull
  public final AppCompatTextView delPhoneNumberTv;

  /**
   * Holds the same object as rootView, not a separate child.
   */
  @NonNull
  public final CardView deliveryOrderLayout;

  @NonNull
  public final AppCompatTextView dellCallButton;

  @NonNull
  public final AppCompatTextView dellNavigateButton;

  @NonNull
  public final AppCompatTextView dellOpenMapBtn;

  /**
   * Private, so bind is the only way to create an instance and every field is non-null.
   */
  private CounterSingleInformationBinding(@NonNull CardView rootView,
      @NonNull LinearLayout additionalInfoLv, @NonNull AppCompatTextView additionalInfoTv,
      @NonNull View addressDiv, @NonNull AppCompatTextView delAddressNameTv,
      @NonNull LinearLayout delLocationLv, @NonNull LinearLayout delPhoneNumberLv,
      @NonNull AppCompatTextView delPhoneNumberTv, @NonNull CardView deliveryOrderLayout,
      @NonNull AppCompatTextView dellCallButton, @NonNull AppCompatTextView dellNavigateButton,
      @NonNull AppCompatTextView dellOpenMapBtn) {
    this.rootView = rootView;
    this.additionalInfoLv = additionalInfoLv;
    this.additionalInfoTv = additionalInfoTv;
    this.addressDiv = addressDiv;
    this.delAddressNameTv = delAddressNameTv;
    this.delLocationLv = delLocationLv;
    this.delPhoneNumberLv = delPhoneNumberLv;
    this.delPhoneNumberTv = delPhoneNumberTv;
    this.deliveryOrderLayout = deliveryOrderLayout;
    this.dellCallButton = dellCallButton;
    this.dellNavigateButton = dellNavigateButton;
    this.dellOpenMapBtn = dellOpenMapBtn;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CounterSingleInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CounterSingleInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here and addView is called separately, so bind always receives the card root
    // rather than the parent. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.counter_single_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CounterSingleInformationBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id, so the error can name it.
    int id;
    // Checks run in field order. If delPhoneNumberTv and dellOpenMapBtn are both absent, only
    // delPhoneNumberTv is named, because the method stops at the first failure.
    missingId: {
      id = R.id.additionalInfoLv;
      LinearLayout additionalInfoLv = ViewBindings.findChildViewById(rootView, id);
      if (additionalInfoLv == null) {
        break missingId;
      }

      id = R.id.additionalInfoTv;
      AppCompatTextView additionalInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (additionalInfoTv == null) {
        break missingId;
      }

      id = R.id.addressDiv;
      View addressDiv = ViewBindings.findChildViewById(rootView, id);
      if (addressDiv == null) {
        break missingId;
      }

      id = R.id.delAddressNameTv;
      AppCompatTextView delAddressNameTv = ViewBindings.findChildViewById(rootView, id);
      if (delAddressNameTv == null) {
        break missingId;
      }

      id = R.id.delLocationLv;
      LinearLayout delLocationLv = ViewBindings.findChildViewById(rootView, id);
      if (delLocationLv == null) {
        break missingId;
      }

      id = R.id.delPhoneNumberLv;
      LinearLayout delPhoneNumberLv = ViewBindings.findChildViewById(rootView, id);
      if (delPhoneNumberLv == null) {
        break missingId;
      }

      id = R.id.delPhoneNumberTv;
      AppCompatTextView delPhoneNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (delPhoneNumberTv == null) {
        break missingId;
      }

      // Taken from the root without a lookup, so no missing-id error can arise for it. The cast
      // throws ClassCastException unless the root is a CardView, and it happens before the three
      // remaining lookups.
      CardView deliveryOrderLayout = (CardView) rootView;

      id = R.id.dellCallButton;
      AppCompatTextView dellCallButton = ViewBindings.findChildViewById(rootView, id);
      if (dellCallButton == null) {
        break missingId;
      }

      id = R.id.dellNavigateButton;
      AppCompatTextView dellNavigateButton = ViewBindings.findChildViewById(rootView, id);
      if (dellNavigateButton == null) {
        break missingId;
      }

      id = R.id.dellOpenMapBtn;
      AppCompatTextView dellOpenMapBtn = ViewBindings.findChildViewById(rootView, id);
      if (dellOpenMapBtn == null) {
        break missingId;
      }

      // Because deliveryOrderLayout was cast from the same view, both constructor arguments here
      // are the same object.
      return new CounterSingleInformationBinding((CardView) rootView, additionalInfoLv,
          additionalInfoTv, addressDiv, delAddressNameTv, delLocationLv, delPhoneNumberLv,
          delPhoneNumberTv, deliveryOrderLayout, dellCallButton, dellNavigateButton, dellOpenMapBtn);
    }
    // When this bind is reached through CounterLayoutBinding.bind, the exception propagates out of
    // that call unchanged and names the inner id here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

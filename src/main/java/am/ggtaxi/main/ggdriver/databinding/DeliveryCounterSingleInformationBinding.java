/*
 * Wraps the inflated delivery_counter_single_information layout in an object with one typed field
 * for each view. inflate inflates the layout and passes it to bind, and bind resolves each
 * required child by ID in a fixed order before calling the private constructor. The same bind is
 * also called by DeliveryCounterLayoutBinding.bind on its included view, so a missing view here
 * surfaces as that outer bind's exception. A missing required view ends in NullPointerException
 * naming its resource.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * All fields are final and set once by the constructor, so the binding always refers to the views
 * it was built with.
 */
public final class DeliveryCounterSingleInformationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout additionalInfoLv;

  @NonNull
  public final AppCompatTextView additionalInfoTv;

  @NonNull
  public final View addressDiv;

  @NonNull
  public final LinearLayout delLocationLv;

  @NonNull
  public final LinearLayout delPhoneNumberLv;

  @NonNull
  public final AppCompatTextView delPhoneNumberTv;

  /**
   * The root itself, not a child: bind casts rootView into this field, so it is the same object
   * that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout deliveryLayout;

  @NonNull
  public final CardView deliveryOrderLayout;

  @NonNull
  public final AppCompatTextView dellCallButton;

  @NonNull
  public final AppCompatTextView dellNavigateButton;

  @NonNull
  public final View entranceDiv;

  @NonNull
  public final View floorDiv;

  @NonNull
  public final LinearLayout homeAddressLv;

  @NonNull
  public final AppCompatTextView homeAddressTv;

  @NonNull
  public final View homeDiv;

  @NonNull
  public final LinearLayout homeEntranceLv;

  @NonNull
  public final AppCompatTextView homeEntranceTv;

  @NonNull
  public final LinearLayout homeFloorLv;

  @NonNull
  public final AppCompatTextView homeFloorTv;

  @NonNull
  public final AppCompatTextView locationAddressNameTv;

  @NonNull
  public final View phoneDiv;

  /**
   * Private, so only bind creates instances. Most parameters share a type with others
   * (AppCompatTextView, View, LinearLayout), so reordered arguments would still compile and
   * mislabel views; the call in bind must keep this order.
   */
  private DeliveryCounterSingleInformationBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout additionalInfoLv, @NonNull AppCompatTextView additionalInfoTv,
      @NonNull View addressDiv, @NonNull LinearLayout delLocationLv,
      @NonNull LinearLayout delPhoneNumberLv, @NonNull AppCompatTextView delPhoneNumberTv,
      @NonNull ConstraintLayout deliveryLayout, @NonNull CardView deliveryOrderLayout,
      @NonNull AppCompatTextView dellCallButton, @NonNull AppCompatTextView dellNavigateButton,
      @NonNull View entranceDiv, @NonNull View floorDiv, @NonNull LinearLayout homeAddressLv,
      @NonNull AppCompatTextView homeAddressTv, @NonNull View homeDiv,
      @NonNull LinearLayout homeEntranceLv, @NonNull AppCompatTextView homeEntranceTv,
      @NonNull LinearLayout homeFloorLv, @NonNull AppCompatTextView homeFloorTv,
      @NonNull AppCompatTextView locationAddressNameTv, @NonNull View phoneDiv) {
    this.rootView = rootView;
    this.additionalInfoLv = additionalInfoLv;
    this.additionalInfoTv = additionalInfoTv;
    this.addressDiv = addressDiv;
    this.delLocationLv = delLocationLv;
    this.delPhoneNumberLv = delPhoneNumberLv;
    this.delPhoneNumberTv = delPhoneNumberTv;
    this.deliveryLayout = deliveryLayout;
    this.deliveryOrderLayout = deliveryOrderLayout;
    this.dellCallButton = dellCallButton;
    this.dellNavigateButton = dellNavigateButton;
    this.entranceDiv = entranceDiv;
    this.floorDiv = floorDiv;
    this.homeAddressLv = homeAddressLv;
    this.homeAddressTv = homeAddressTv;
    this.homeDiv = homeDiv;
    this.homeEntranceLv = homeEntranceLv;
    this.homeEntranceTv = homeEntranceTv;
    this.homeFloorLv = homeFloorLv;
    this.homeFloorTv = homeFloorTv;
    this.locationAddressNameTv = locationAddressNameTv;
    this.phoneDiv = phoneDiv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeliveryCounterSingleInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // Neither attaches the root nor gives it a parent for LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeliveryCounterSingleInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; attaching happens below, before bind, so a failing
    // bind leaves the root already added to parent.
    View root = inflater.inflate(R.layout.delivery_counter_single_information, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeliveryCounterSingleInformationBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its ID kept in "id".
    int id;
    // The first absent view in lookup order ends the block, so later IDs go unchecked. If
    // additionalInfoTv and phoneDiv are both missing, only additionalInfoTv is reported.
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

      // Taken from the root by cast rather than by lookup, since findChildViewById searches only
      // descendants and would not match the root's own ID. The cast sits after six lookups, so a
      // root that is not a ConstraintLayout but holds those six views throws ClassCastException
      // here, before the remaining IDs are checked.
      ConstraintLayout deliveryLayout = (ConstraintLayout) rootView;

      id = R.id.deliveryOrderLayout;
      CardView deliveryOrderLayout = ViewBindings.findChildViewById(rootView, id);
      if (deliveryOrderLayout == null) {
        break missingId;
      }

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

      id = R.id.entranceDiv;
      View entranceDiv = ViewBindings.findChildViewById(rootView, id);
      if (entranceDiv == null) {
        break missingId;
      }

      id = R.id.floorDiv;
      View floorDiv = ViewBindings.findChildViewById(rootView, id);
      if (floorDiv == null) {
        break missingId;
      }

      id = R.id.homeAddressLv;
      LinearLayout homeAddressLv = ViewBindings.findChildViewById(rootView, id);
      if (homeAddressLv == null) {
        break missingId;
      }

      id = R.id.homeAddressTv;
      AppCompatTextView homeAddressTv = ViewBindings.findChildViewById(rootView, id);
      if (homeAddressTv == null) {
        break missingId;
      }

      id = R.id.homeDiv;
      View homeDiv = ViewBindings.findChildViewById(rootView, id);
      if (homeDiv == null) {
        break missingId;
      }

      id = R.id.homeEntranceLv;
      LinearLayout homeEntranceLv = ViewBindings.findChildViewById(rootView, id);
      if (homeEntranceLv == null) {
        break missingId;
      }

      id = R.id.homeEntranceTv;
      AppCompatTextView homeEntranceTv = ViewBindings.findChildViewById(rootView, id);
      if (homeEntranceTv == null) {
        break missingId;
      }

      id = R.id.homeFloorLv;
      LinearLayout homeFloorLv = ViewBindings.findChildViewById(rootView, id);
      if (homeFloorLv == null) {
        break missingId;
      }

      id = R.id.homeFloorTv;
      AppCompatTextView homeFloorTv = ViewBindings.findChildViewById(rootView, id);
      if (homeFloorTv == null) {
        break missingId;
      }

      id = R.id.locationAddressNameTv;
      AppCompatTextView locationAddressNameTv = ViewBindings.findChildViewById(rootView, id);
      if (locationAddressNameTv == null) {
        break missingId;
      }

      id = R.id.phoneDiv;
      View phoneDiv = ViewBindings.findChildViewById(rootView, id);
      if (phoneDiv == null) {
        break missingId;
      }

      // rootView and deliveryLayout are passed as the same object, which the constructor stores in
      // two fields.
      return new DeliveryCounterSingleInformationBinding((ConstraintLayout) rootView,
          additionalInfoLv, additionalInfoTv, addressDiv, delLocationLv, delPhoneNumberLv,
          delPhoneNumberTv, deliveryLayout, deliveryOrderLayout, dellCallButton, dellNavigateButton,
          entranceDiv, floorDiv, homeAddressLv, homeAddressTv, homeDiv, homeEntranceLv,
          homeEntranceTv, homeFloorLv, homeFloorTv, locationAddressNameTv, phoneDiv);
    }
    // Reached only after a break, so id is the first required ID that was not found;
    // getResourceName turns it into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

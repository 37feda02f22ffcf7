/*
 * Wraps the view tree of the order_info_layout resource in typed, final fields so callers reach
 * its children without their own id lookups. The inflate overloads build the tree, optionally
 * attach it to a parent, and then pass its root to bind. bind looks up each child by id under that
 * root, then either builds the binding or throws, naming the first required id it could not find.
 * Fields marked @Nullable are the lookups bind never checks, so they may hold null, while every
 * @NonNull field is guaranteed filled.
 */
package am.ggtaxi.main.ggdriver.databinding;

import am.ggtaxi.main.ggdriver.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds one reference per looked-up view plus the root, all set once in the constructor, so a
 * binding describes exactly one inflated tree; inflating the layout again needs a new binding from
 * inflate or bind.
 */
public final class OrderInfoLayoutBinding implements ViewBinding {
  /**
   * The exact view passed to bind, cast to ConstraintLayout; getRoot hands it back unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * May be null because bind does not require the actionLayout id to be present, so callers must
   * null-check before touching it.
   */
  @Nullable
  public final LinearLayout actionLayout;

  @NonNull
  public final LinearLayout additionalInfoLv;

  @NonNull
  public final AppCompatTextView additionalInfoTv;

  @NonNull
  public final View addressDiv;

  /**
   * Null when the call_button id is absent under the root; bind stores the lookup result as is.
   */
  @Nullable
  public final FrameLayout callButton;

  /**
   * Typed as plain View, so any widget class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View carTypeContainer;

  @Nullable
  public final CardView cardView3;

  @Nullable
  public final CardView cardView5;

  @NonNull
  public final LinearLayout delPhoneNumberLv;

  @NonNull
  public final AppCompatTextView delPhoneNumberTv;

  @NonNull
  public final ConstraintLayout deliveryLayout;

  @NonNull
  public final CardView deliveryOrderLayout;

  /**
   * deliveryPriceLayout and deliveryPriceTv below are looked up independently, so one can be null
   * while the other is set.
   */
  @Nullable
  public final ConstraintLayout deliveryPriceLayout;

  @Nullable
  public final TextView deliveryPriceTv;

  @NonNull
  public final AppCompatTextView dellCallButton;

  @NonNull
  public final AppCompatTextView dellNavigateButton;

  @NonNull
  public final AppCompatTextView dellOpenMapBtn;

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

  /**
   * Required by bind even though only the id names it; a tree without this id makes bind throw.
   */
  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final AppCompatTextView locationAddressNameTv;

  /**
   * Null when navigate_button is absent; unlike the dell* text buttons, bind accepts its absence.
   */
  @Nullable
  public final FrameLayout navigateButton;

  @Nullable
  public final ConstraintLayout onlinePaymentLayout;

  @NonNull
  public final ImageView orderCarType;

  @NonNull
  public final TextView orderCarTypeTv;

  @NonNull
  public final TextView orderEndDest;

  @NonNull
  public final LinearLayout orderLocationLv;

  @NonNull
  public final LinearLayout orderOptionsContainer;

  @NonNull
  public final RecyclerView orderOptionsRecyclerView;

  @NonNull
  public final AppCompatImageView orderPhoneNumberIv;

  @NonNull
  public final LinearLayout orderStartContainer;

  @NonNull
  public final TextView orderStartDest;

  @NonNull
  public final ConstraintLayout orderStartEndContainer;

  @NonNull
  public final LinearLayout orderStopContainer;

  @NonNull
  public final RecyclerView orderStopList;

  /**
   * This field and the promo, phone divider and textView fields after it are optional lookups,
   * each possibly null on its own.
   */
  @Nullable
  public final ImageView paymentIconIv;

  @Nullable
  public final View phoneDiv;

  @Nullable
  public final ImageView promoIconIv;

  @Nullable
  public final ConstraintLayout promoLayout;

  @NonNull
  public final AppCompatTextView stopDescTxt;

  @Nullable
  public final TextView textView2;

  @Nullable
  public final TextView textView5;

  /**
   * Private, so bind is the only way to build an instance. bind passes the arguments positionally
   * in the same order as the fields; many neighbours share a type, so two swapped
   * AppCompatTextView or LinearLayout arguments would still compile but would point fields at the
   * wrong views.
   */
  private OrderInfoLayoutBinding(@NonNull ConstraintLayout rootView,
      @Nullable LinearLayout actionLayout, @NonNull LinearLayout additionalInfoLv,
      @NonNull AppCompatTextView additionalInfoTv, @NonNull View addressDiv,
      @Nullable FrameLayout callButton, @NonNull View carTypeContainer, @Nullable CardView cardView3,
      @Nullable CardView cardView5, @NonNull LinearLayout delPhoneNumberLv,
      @NonNull AppCompatTextView delPhoneNumberTv, @NonNull ConstraintLayout deliveryLayout,
      @NonNull CardView deliveryOrderLayout, @Nullable ConstraintLayout deliveryPriceLayout,
      @Nullable TextView deliveryPriceTv, @NonNull AppCompatTextView dellCallButton,
      @NonNull AppCompatTextView dellNavigateButton, @NonNull AppCompatTextView dellOpenMapBtn,
      @NonNull View entranceDiv, @NonNull View floorDiv, @NonNull LinearLayout homeAddressLv,
      @NonNull AppCompatTextView homeAddressTv, @NonNull View homeDiv,
      @NonNull LinearLayout homeEntranceLv, @NonNull AppCompatTextView homeEntranceTv,
      @NonNull LinearLayout homeFloorLv, @NonNull AppCompatTextView homeFloorTv,
      @NonNull ImageView imageView4, @NonNull AppCompatTextView locationAddressNameTv,
      @Nullable FrameLayout navigateButton, @Nullable ConstraintLayout onlinePaymentLayout,
      @NonNull ImageView orderCarType, @NonNull TextView orderCarTypeTv,
      @NonNull TextView orderEndDest, @NonNull LinearLayout orderLocationLv,
      @NonNull LinearLayout orderOptionsContainer, @NonNull RecyclerView orderOptionsRecyclerView,
      @NonNull AppCompatImageView orderPhoneNumberIv, @NonNull LinearLayout orderStartContainer,
      @NonNull TextView orderStartDest, @NonNull ConstraintLayout orderStartEndContainer,
      @NonNull LinearLayout orderStopContainer, @NonNull RecyclerView orderStopList,
      @Nullable ImageView paymentIconIv, @Nullable View phoneDiv, @Nullable ImageView promoIconIv,
      @Nullable ConstraintLayout promoLayout, @NonNull AppCompatTextView stopDescTxt,
      @Nullable TextView textView2, @Nullable TextView textView5) {
    this.rootView = rootView;
    this.actionLayout = actionLayout;
    this.additionalInfoLv = additionalInfoLv;
    this.additionalInfoTv = additionalInfoTv;
    this.addressDiv = addressDiv;
    this.callButton = callButton;
    this.carTypeContainer = carTypeContainer;
    this.cardView3 = cardView3;
    this.cardView5 = cardView5;
    this.delPhoneNumberLv = delPhoneNumberLv;
    this.delPhoneNumberTv = delPhoneNumberTv;
    this.deliveryLayout = deliveryLayout;
    this.deliveryOrderLayout = deliveryOrderLayout;
    this.deliveryPriceLayout = deliveryPriceLayout;
    this.deliveryPriceTv = deliveryPriceTv;
    this.dellCallButton = dellCallButton;
    this.dellNavigateButton = dellNavigateButton;
    this.dellOpenMapBtn = dellOpenMapBtn;
    this.entranceDiv = entranceDiv;
    this.floorDiv = floorDiv;
    this.homeAddressLv = homeAddressLv;
    this.homeAddressTv = homeAddressTv;
    this.homeDiv = homeDiv;
    this.homeEntranceLv = homeEntranceLv;
    this.homeEntranceTv = homeEntranceTv;
    this.homeFloorLv = homeFloorLv;
    this.homeFloorTv = homeFloorTv;
    this.imageView4 = imageView4;
    this.locationAddressNameTv = locationAddressNameTv;
    this.navigateButton = navigateButton;
    this.onlinePaymentLayout = onlinePaymentLayout;
    this.orderCarType = orderCarType;
    this.orderCarTypeTv = orderCarTypeTv;
    this.orderEndDest = orderEndDest;
    this.orderLocationLv = orderLocationLv;
    this.orderOptionsContainer = orderOptionsContainer;
    this.orderOptionsRecyclerView = orderOptionsRecyclerView;
    this.orderPhoneNumberIv = orderPhoneNumberIv;
    this.orderStartContainer = orderStartContainer;
    this.orderStartDest = orderStartDest;
    this.orderStartEndContainer = orderStartEndContainer;
    this.orderStopContainer = orderStopContainer;
    this.orderStopList = orderStopList;
    this.paymentIconIv = paymentIconIv;
    this.phoneDiv = phoneDiv;
    this.promoIconIv = promoIconIv;
    this.promoLayout = promoLayout;
    this.stopDescTxt = stopDescTxt;
    this.textView2 = textView2;
    this.textView5 = textView5;
  }

  /**
   * Returns the root given to bind. After inflate with attachToParent true, this is the same view
   * object that was added to the parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so LayoutInflater has no parent to generate layout params from and the
   * root's layout_* attributes from the XML are not applied until some container adds the view.
   */
  @NonNull
  public static OrderInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent lets the inflater create matching layout params for the root even when
   * attachToParent is false. Passing true with a null parent fails at parent.addView with a
   * NullPointerException.
   */
  @NonNull
  public static OrderInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // the parent, which is the view bind needs; attaching is then done by hand below.
    View root = inflater.inflate(R.layout.order_info_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any addView, so if a required child is missing the exception is thrown with the
    // root already inside the parent.
    return bind(root);
  }

  /**
   * Checks each required lookup right after it is made and stops at the first null, so only that
   * id appears in the exception. For example, if both homeDiv and stopDescTxt were absent, the
   * message names homeDiv because it is checked first. Lookups go through
   * ViewBindings.findChildViewById, which searches the root's descendants and does not match the
   * root view itself.
   */
  @NonNull
  public static OrderInfoLayoutBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the id of the failed lookup is still readable after a
    // break.
    int id;
    // The block either returns a finished binding at its end or is left by a break, so code after
    // it runs only when a required view was missing.
    missingId: {
      // No null check follows, so an absent actionLayout just leaves the field null.
      id = R.id.actionLayout;
      LinearLayout actionLayout = ViewBindings.findChildViewById(rootView, id);

      id = R.id.additionalInfoLv;
      LinearLayout additionalInfoLv = ViewBindings.findChildViewById(rootView, id);
      // First required check. If additionalInfoLv is absent, control jumps out with id still equal
      // to R.id.additionalInfoLv, and the message becomes "Missing required view with ID: "
      // followed by the package-qualified resource name, in the form package:id/additionalInfoLv.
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

      // Optional lookup, stored even when null.
      id = R.id.call_button;
      FrameLayout callButton = ViewBindings.findChildViewById(rootView, id);

      id = R.id.carTypeContainer;
      View carTypeContainer = ViewBindings.findChildViewById(rootView, id);
      if (carTypeContainer == null) {
        break missingId;
      }

      // cardView3 and cardView5 are both optional and are stored as found.
      id = R.id.cardView3;
      CardView cardView3 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.cardView5;
      CardView cardView5 = ViewBindings.findChildViewById(rootView, id);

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

      id = R.id.deliveryLayout;
      ConstraintLayout deliveryLayout = ViewBindings.findChildViewById(rootView, id);
      if (deliveryLayout == null) {
        break missingId;
      }

      id = R.id.deliveryOrderLayout;
      CardView deliveryOrderLayout = ViewBindings.findChildViewById(rootView, id);
      if (deliveryOrderLayout == null) {
        break missingId;
      }

      // Both delivery price lookups skip the null check and feed their nullable fields directly.
      id = R.id.delivery_price_layout;
      ConstraintLayout deliveryPriceLayout = ViewBindings.findChildViewById(rootView, id);

      id = R.id.delivery_price_tv;
      TextView deliveryPriceTv = ViewBindings.findChildViewById(rootView, id);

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

      // Required despite its generic name; a null result ends binding here with this id reported.
      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.locationAddressNameTv;
      AppCompatTextView locationAddressNameTv = ViewBindings.findChildViewById(rootView, id);
      if (locationAddressNameTv == null) {
        break missingId;
      }

      // navigate_button and online_payment_layout are optional, unlike the required lookups around
      // them.
      id = R.id.navigate_button;
      FrameLayout navigateButton = ViewBindings.findChildViewById(rootView, id);

      id = R.id.online_payment_layout;
      ConstraintLayout onlinePaymentLayout = ViewBindings.findChildViewById(rootView, id);

      // findChildViewById is generic and casts to the declared type, so a view with this id of a
      // class that is not an ImageView fails with ClassCastException on this line instead of
      // reaching the null check.
      id = R.id.order_car_type;
      ImageView orderCarType = ViewBindings.findChildViewById(rootView, id);
      if (orderCarType == null) {
        break missingId;
      }

      id = R.id.order_car_type_tv;
      TextView orderCarTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (orderCarTypeTv == null) {
        break missingId;
      }

      id = R.id.order_end_dest;
      TextView orderEndDest = ViewBindings.findChildViewById(rootView, id);
      if (orderEndDest == null) {
        break missingId;
      }

      id = R.id.orderLocationLv;
      LinearLayout orderLocationLv = ViewBindings.findChildViewById(rootView, id);
      if (orderLocationLv == null) {
        break missingId;
      }

      id = R.id.order_options_container;
      LinearLayout orderOptionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (orderOptionsContainer == null) {
        break missingId;
      }

      id = R.id.order_options_recycler_view;
      // The RecyclerView is only located here; its adapter and layout manager are not set by this
      // class, so callers must supply them before items appear.
      RecyclerView orderOptionsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (orderOptionsRecyclerView == null) {
        break missingId;
      }

      id = R.id.order_phone_number_iv;
      AppCompatImageView orderPhoneNumberIv = ViewBindings.findChildViewById(rootView, id);
      if (orderPhoneNumberIv == null) {
        break missingId;
      }

      id = R.id.orderStartContainer;
      LinearLayout orderStartContainer = ViewBindings.findChildViewById(rootView, id);
      if (orderStartContainer == null) {
        break missingId;
      }

      id = R.id.order_start_dest;
      TextView orderStartDest = ViewBindings.findChildViewById(rootView, id);
      if (orderStartDest == null) {
        break missingId;
      }

      id = R.id.orderStartEndContainer;
      ConstraintLayout orderStartEndContainer = ViewBindings.findChildViewById(rootView, id);
      if (orderStartEndContainer == null) {
        break missingId;
      }

      id = R.id.orderStopContainer;
      LinearLayout orderStopContainer = ViewBindings.findChildViewById(rootView, id);
      if (orderStopContainer == null) {
        break missingId;
      }

      id = R.id.orderStopList;
      RecyclerView orderStopList = ViewBindings.findChildViewById(rootView, id);
      if (orderStopList == null) {
        break missingId;
      }

      // From here to stopDescTxt, each lookup is optional: the payment icon, phone divider and
      // both promo views.
      id = R.id.payment_icon_iv;
      ImageView paymentIconIv = ViewBindings.findChildViewById(rootView, id);

      id = R.id.phoneDiv;
      View phoneDiv = ViewBindings.findChildViewById(rootView, id);

      id = R.id.promo_icon_iv;
      ImageView promoIconIv = ViewBindings.findChildViewById(rootView, id);

      id = R.id.promo_layout;
      ConstraintLayout promoLayout = ViewBindings.findChildViewById(rootView, id);

      // Last required lookup; once it passes, the remaining textView2 and textView5 lookups cannot
      // make bind fail.
      id = R.id.stopDescTxt;
      AppCompatTextView stopDescTxt = ViewBindings.findChildViewById(rootView, id);
      if (stopDescTxt == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);

      // Reached only when every required view was found. The cast throws ClassCastException if
      // bind is handed a root that is not a ConstraintLayout, for example a view from a different
      // layout.
      return new OrderInfoLayoutBinding((ConstraintLayout) rootView, actionLayout, additionalInfoLv,
          additionalInfoTv, addressDiv, callButton, carTypeContainer, cardView3, cardView5,
          delPhoneNumberLv, delPhoneNumberTv, deliveryLayout, deliveryOrderLayout,
          deliveryPriceLayout, deliveryPriceTv, dellCallButton, dellNavigateButton, dellOpenMapBtn,
          entranceDiv, floorDiv, homeAddressLv, homeAddressTv, homeDiv, homeEntranceLv,
          homeEntranceTv, homeFloorLv, homeFloorTv, imageView4, locationAddressNameTv,
          navigateButton, onlinePaymentLayout, orderCarType, orderCarTypeTv, orderEndDest,
          orderLocationLv, orderOptionsContainer, orderOptionsRecyclerView, orderPhoneNumberIv,
          orderStartContainer, orderStartDest, orderStartEndContainer, orderStopContainer,
          orderStopList, paymentIconIv, phoneDiv, promoIconIv, promoLayout, stopDescTxt, textView2,
          textView5);
    }
    // id still holds the value from the lookup that triggered the break, so the full resource name
    // is resolved for that id only.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so callers never receive a binding whose @NonNull fields
    // are partly empty.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps an inflated delivery counter layout in an object with one typed field for each of its
 * views, so callers reach them without their own ID lookups. Both inflate overloads inflate the
 * layout resource and then pass the root to bind. bind looks up each required child by ID in a
 * fixed order and hands the results to the private constructor. The view with ID
 * deliveryCounterSingleInfo is wrapped again by DeliveryCounterSingleInformationBinding.bind,
 * which gives a nested binding. If any required view is absent, bind throws NullPointerException
 * with that view's resource name instead of returning a partly filled binding.
 */
package am.ggtaxi.main.ggdriver.databinding;

import am.ggtaxi.main.ggdriver.R;
import am.ggtaxi.main.ggdriver.views.amountview.CurrencyTextView;
import am.ggtaxi.main.ggdriver.views.slidebutton.SwipeButton;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.skydoves.androidveil.VeilLayout;

/**
 * Every field is final and is set once in the constructor, so a binding keeps pointing at the same
 * view objects for its whole life.
 */
public final class DeliveryCounterLayoutBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; it is the same object that was passed to bind, cast
   * to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout amountDetailContainer;

  @NonNull
  public final VeilLayout amountShimmerLayout;

  @NonNull
  public final CardView cardView2;

  @NonNull
  public final CardView counterDelivery;

  @NonNull
  public final RecyclerView counterStopList;

  @NonNull
  public final LinearLayout deliveryCountStopContainer;

  /**
   * A nested binding rather than a View: the included layout's views are reached through its own
   * fields, and its getRoot returns the view found under the deliveryCounterSingleInfo ID.
   */
  @NonNull
  public final DeliveryCounterSingleInformationBinding deliveryCounterSingleInfo;

  /**
   * Typed as a plain View, so anything beyond View methods needs a cast by the caller.
   */
  @NonNull
  public final View deliveryLayout;

  @NonNull
  public final TextView deliveryOrderType;

  @NonNull
  public final LinearLayout deliveryPickupAddressLayout;

  @NonNull
  public final TextView distanceDelTv;

  @NonNull
  public final TextView distanceMeasurementUnitTv;

  @NonNull
  public final ImageView dropOffAddressIv;

  @NonNull
  public final AppCompatTextView dropOffAddressTv;

  @NonNull
  public final TextView emptyTotalFareTv;

  @NonNull
  public final LinearLayout iconContainer;

  @NonNull
  public final LinearLayout kmCounterContainer;

  @NonNull
  public final VeilLayout kmShimmerLayout;

  @NonNull
  public final LinearLayout minCounterContainer;

  @NonNull
  public final VeilLayout minShimmerLayout;

  @NonNull
  public final RecyclerView orderOptionsRecyclerView;

  @NonNull
  public final ImageView paymentIconIv;

  @NonNull
  public final ImageView promoIconIv;

  @NonNull
  public final CardView refreshInfo;

  /**
   * The only field that may hold null, because bind never checks it; callers must test it before
   * use.
   */
  @Nullable
  public final Guideline serverDeliveryCounterDivGuide;

  @NonNull
  public final Guideline shimmerGuideLinde;

  @NonNull
  public final TextView showSecondOrderView;

  @NonNull
  public final TextView stopPosTv;

  @NonNull
  public final SwipeButton swipeableButton;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final CurrencyTextView totalFareTv;

  @NonNull
  public final TextView waitTimeTv;

  /**
   * Private, so instances come only from bind. Many parameters share a type (several TextViews,
   * LinearLayouts and CardViews), so swapping two arguments in the call from bind would still
   * compile and silently cross-wire fields. Keep the argument order in bind matched to this list.
   */
  private DeliveryCounterLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout amountDetailContainer, @NonNull VeilLayout amountShimmerLayout,
      @NonNull CardView cardView2, @NonNull CardView counterDelivery,
      @NonNull RecyclerView counterStopList, @NonNull LinearLayout deliveryCountStopContainer,
      @NonNull DeliveryCounterSingleInformationBinding deliveryCounterSingleInfo,
      @NonNull View deliveryLayout, @NonNull TextView deliveryOrderType,
      @NonNull LinearLayout deliveryPickupAddressLayout, @NonNull TextView distanceDelTv,
      @NonNull TextView distanceMeasurementUnitTv, @NonNull ImageView dropOffAddressIv,
      @NonNull AppCompatTextView dropOffAddressTv, @NonNull TextView emptyTotalFareTv,
      @NonNull LinearLayout iconContainer, @NonNull LinearLayout kmCounterContainer,
      @NonNull VeilLayout kmShimmerLayout, @NonNull LinearLayout minCounterContainer,
      @NonNull VeilLayout minShimmerLayout, @NonNull RecyclerView orderOptionsRecyclerView,
      @NonNull ImageView paymentIconIv, @NonNull ImageView promoIconIv,
      @NonNull CardView refreshInfo, @Nullable Guideline serverDeliveryCounterDivGuide,
      @NonNull Guideline shimmerGuideLinde, @NonNull TextView showSecondOrderView,
      @NonNull TextView stopPosTv, @NonNull SwipeButton swipeableButton,
      @NonNull TextView textView11, @NonNull CurrencyTextView totalFareTv,
      @NonNull TextView waitTimeTv) {
    this.rootView = rootView;
    this.amountDetailContainer = amountDetailContainer;
    this.amountShimmerLayout = amountShimmerLayout;
    this.cardView2 = cardView2;
    this.counterDelivery = counterDelivery;
    this.counterStopList = counterStopList;
    this.deliveryCountStopContainer = deliveryCountStopContainer;
    this.deliveryCounterSingleInfo = deliveryCounterSingleInfo;
    this.deliveryLayout = deliveryLayout;
    this.deliveryOrderType = deliveryOrderType;
    this.deliveryPickupAddressLayout = deliveryPickupAddressLayout;
    this.distanceDelTv = distanceDelTv;
    this.distanceMeasurementUnitTv = distanceMeasurementUnitTv;
    this.dropOffAddressIv = dropOffAddressIv;
    this.dropOffAddressTv = dropOffAddressTv;
    this.emptyTotalFareTv = emptyTotalFareTv;
    this.iconContainer = iconContainer;
    this.kmCounterContainer = kmCounterContainer;
    this.kmShimmerLayout = kmShimmerLayout;
    this.minCounterContainer = minCounterContainer;
    this.minShimmerLayout = minShimmerLayout;
    this.orderOptionsRecyclerView = orderOptionsRecyclerView;
    this.paymentIconIv = paymentIconIv;
    this.promoIconIv = promoIconIv;
    this.refreshInfo = refreshInfo;
    this.serverDeliveryCounterDivGuide = serverDeliveryCounterDivGuide;
    this.shimmerGuideLinde = shimmerGuideLinde;
    this.showSecondOrderView = showSecondOrderView;
    this.stopPosTv = stopPosTv;
    this.swipeableButton = swipeableButton;
    this.textView11 = textView11;
    this.totalFareTv = totalFareTv;
    this.waitTimeTv = waitTimeTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout that bind was given, not a fresh lookup.
    return rootView;
  }

  @NonNull
  public static DeliveryCounterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the inflater has no parent to build LayoutParams from, so
    // the root's layout_ attributes are not applied until something adds the root to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeliveryCounterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed, so the inflater never attaches the view itself; a non-null parent
    // still supplies LayoutParams. Attaching is done below, before bind runs, so if bind then
    // throws, the root is already inside the parent.
    View root = inflater.inflate(R.layout.delivery_counter_layout, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeliveryCounterLayoutBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its ID kept in "id".
    int id;
    // Lookups run in field order, and the first null stops the rest, so only one missing ID is
    // ever reported. For example, if both cardView2 and counterStopList are absent, the exception
    // names cardView2 and counterStopList is never looked up.
    missingId: {
      id = R.id.amountDetailContainer;
      // findChildViewById searches only the descendants of rootView, not rootView itself, and
      // yields null when rootView is not a ViewGroup; such a root therefore fails on this first
      // ID.
      ConstraintLayout amountDetailContainer = ViewBindings.findChildViewById(rootView, id);
      if (amountDetailContainer == null) {
        break missingId;
      }

      id = R.id.amountShimmerLayout;
      VeilLayout amountShimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (amountShimmerLayout == null) {
        break missingId;
      }

      id = R.id.cardView2;
      CardView cardView2 = ViewBindings.findChildViewById(rootView, id);
      if (cardView2 == null) {
        break missingId;
      }

      id = R.id.counter_delivery;
      CardView counterDelivery = ViewBindings.findChildViewById(rootView, id);
      if (counterDelivery == null) {
        break missingId;
      }

      id = R.id.counterStopList;
      RecyclerView counterStopList = ViewBindings.findChildViewById(rootView, id);
      if (counterStopList == null) {
        break missingId;
      }

      id = R.id.deliveryCountStopContainer;
      LinearLayout deliveryCountStopContainer = ViewBindings.findChildViewById(rootView, id);
      if (deliveryCountStopContainer == null) {
        break missingId;
      }

      id = R.id.deliveryCounterSingleInfo;
      View deliveryCounterSingleInfo = ViewBindings.findChildViewById(rootView, id);
      if (deliveryCounterSingleInfo == null) {
        break missingId;
      }
      // The nested bind runs at once, so a missing view inside the included layout throws from
      // that bind, naming the inner ID, before any later outer ID here is checked. It also
      // requires the included view to be a ConstraintLayout.
      DeliveryCounterSingleInformationBinding binding_deliveryCounterSingleInfo = DeliveryCounterSingleInformationBinding.bind(deliveryCounterSingleInfo);

      id = R.id.deliveryLayout;
      View deliveryLayout = ViewBindings.findChildViewById(rootView, id);
      if (deliveryLayout == null) {
        break missingId;
      }

      id = R.id.deliveryOrderType;
      TextView deliveryOrderType = ViewBindings.findChildViewById(rootView, id);
      if (deliveryOrderType == null) {
        break missingId;
      }

      id = R.id.deliveryPickupAddressLayout;
      LinearLayout deliveryPickupAddressLayout = ViewBindings.findChildViewById(rootView, id);
      if (deliveryPickupAddressLayout == null) {
        break missingId;
      }

      id = R.id.distanceDelTv;
      TextView distanceDelTv = ViewBindings.findChildViewById(rootView, id);
      if (distanceDelTv == null) {
        break missingId;
      }

      id = R.id.distance_measurement_unit_tv;
      TextView distanceMeasurementUnitTv = ViewBindings.findChildViewById(rootView, id);
      if (distanceMeasurementUnitTv == null) {
        break missingId;
      }

      id = R.id.dropOffAddressIv;
      ImageView dropOffAddressIv = ViewBindings.findChildViewById(rootView, id);
      if (dropOffAddressIv == null) {
        break missingId;
      }

      id = R.id.dropOffAddressTv;
      AppCompatTextView dropOffAddressTv = ViewBindings.findChildViewById(rootView, id);
      if (dropOffAddressTv == null) {
        break missingId;
      }

      id = R.id.empty_total_fare_tv;
      TextView emptyTotalFareTv = ViewBindings.findChildViewById(rootView, id);
      if (emptyTotalFareTv == null) {
        break missingId;
      }

      id = R.id.iconContainer;
      LinearLayout iconContainer = ViewBindings.findChildViewById(rootView, id);
      if (iconContainer == null) {
        break missingId;
      }

      id = R.id.kmCounterContainer;
      LinearLayout kmCounterContainer = ViewBindings.findChildViewById(rootView, id);
      if (kmCounterContainer == null) {
        break missingId;
      }

      id = R.id.kmShimmerLayout;
      VeilLayout kmShimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (kmShimmerLayout == null) {
        break missingId;
      }

      id = R.id.minCounterContainer;
      LinearLayout minCounterContainer = ViewBindings.findChildViewById(rootView, id);
      if (minCounterContainer == null) {
        break missingId;
      }

      id = R.id.minShimmerLayout;
      VeilLayout minShimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (minShimmerLayout == null) {
        break missingId;
      }

      id = R.id.order_options_recycler_view;
      RecyclerView orderOptionsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (orderOptionsRecyclerView == null) {
        break missingId;
      }

      id = R.id.payment_icon_iv;
      ImageView paymentIconIv = ViewBindings.findChildViewById(rootView, id);
      if (paymentIconIv == null) {
        break missingId;
      }

      id = R.id.promo_icon_iv;
      ImageView promoIconIv = ViewBindings.findChildViewById(rootView, id);
      if (promoIconIv == null) {
        break missingId;
      }

      id = R.id.refresh_info;
      CardView refreshInfo = ViewBindings.findChildViewById(rootView, id);
      if (refreshInfo == null) {
        break missingId;
      }

      // Optional view: may be absent in some layout variants.
      Guideline serverDeliveryCounterDivGuide = ViewBindings.findChildViewById(rootView, R.id.server_delivery_counter_div_guide);

      id = R.id.shimmerGuideLinde;
      Guideline shimmerGuideLinde = ViewBindings.findChildViewById(rootView, id);
      if (shimmerGuideLinde == null) {
        break missingId;
      }

      id = R.id.show_second_order_view;
      TextView showSecondOrderView = ViewBindings.findChildViewById(rootView, id);
      if (showSecondOrderView == null) {
        break missingId;
      }

      id = R.id.stopPosTv;
      TextView stopPosTv = ViewBindings.findChildViewById(rootView, id);
      if (stopPosTv == null) {
        break missingId;
      }

      id = R.id.swipeableButton;
      SwipeButton swipeableButton = ViewBindings.findChildViewById(rootView, id);
      if (swipeableButton == null) {
        break missingId;
      }

      id = R.id.textView11;
      TextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.total_fare_tv;
      CurrencyTextView totalFareTv = ViewBindings.findChildViewById(rootView, id);
      if (totalFareTv == null) {
        break missingId;
      }

      id = R.id.wait_time_tv;
      TextView waitTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (waitTimeTv == null) {
        break missingId;
      }

      // Reached only when every required lookup found a view. The cast makes a ConstraintLayout
      // root a precondition; any other ViewGroup that holds all the IDs throws ClassCastException
      // here.
      return new DeliveryCounterLayoutBinding((ConstraintLayout) rootView, amountDetailContainer,
          amountShimmerLayout, cardView2, counterDelivery, counterStopList,
          deliveryCountStopContainer, binding_deliveryCounterSingleInfo, deliveryLayout,
          deliveryOrderType, deliveryPickupAddressLayout, distanceDelTv, distanceMeasurementUnitTv,
          dropOffAddressIv, dropOffAddressTv, emptyTotalFareTv, iconContainer, kmCounterContainer,
          kmShimmerLayout, minCounterContainer, minShimmerLayout, orderOptionsRecyclerView,
          paymentIconIv, promoIconIv, refreshInfo, serverDeliveryCounterDivGuide, shimmerGuideLinde,
          showSecondOrderView, stopPosTv, swipeableButton, textView11, totalFareTv, waitTimeTv);
    }
    // Reached only through a break, with id holding the ID that was not found. getResourceName
    // turns the integer into the package:type/entry form, so a missing counter_delivery is
    // reported with a name ending in id/counter_delivery.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the NonNull contract on bind's result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

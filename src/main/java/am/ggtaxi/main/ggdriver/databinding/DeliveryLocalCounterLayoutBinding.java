/*
 * Wraps one inflated delivery counter layout and gives callers typed references to its views, so
 * they read fields instead of looking views up themselves. An instance comes either from inflate,
 * which builds the tree from R.layout.delivery_local_counter_layout and then delegates to bind, or
 * from bind called on a tree that already exists. bind looks up each child by id in a fixed order,
 * throws at the first required one that is absent, and otherwise hands all of them to the private
 * constructor. Every field is final, so an instance keeps the views that were in the tree when it
 * was bound.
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

public final class DeliveryLocalCounterLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView2;

  @NonNull
  public final CardView counterDelivery;

  @Nullable
  public final Guideline counterGuideline;

  @NonNull
  public final RecyclerView counterStopList;

  @NonNull
  public final LinearLayout deliveryCountStopContainer;

  @NonNull
  public final Guideline deliveryCounterDivGuide;

  @NonNull
  public final DeliveryCounterSingleInformationBinding deliveryCounterSingleInfo;

  @NonNull
  public final TextView deliveryDistanceTv;

  @NonNull
  public final View deliveryLayout;

  @NonNull
  public final TextView deliveryOrderType;

  @NonNull
  public final LinearLayout deliveryPickupAddressLayout;

  @NonNull
  public final TextView distanceMeasurementUnitTv;

  @NonNull
  public final ImageView dropOffAddressIv;

  @NonNull
  public final AppCompatTextView dropOffAddressTv;

  @NonNull
  public final LinearLayout iconContainer;

  @NonNull
  public final RecyclerView orderOptionsRecyclerView;

  @NonNull
  public final ImageView paymentIconIv;

  @NonNull
  public final ImageView promoIconIv;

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

  private DeliveryLocalCounterLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView2, @NonNull CardView counterDelivery,
      @Nullable Guideline counterGuideline, @NonNull RecyclerView counterStopList,
      @NonNull LinearLayout deliveryCountStopContainer, @NonNull Guideline deliveryCounterDivGuide,
      @NonNull DeliveryCounterSingleInformationBinding deliveryCounterSingleInfo,
      @NonNull TextView deliveryDistanceTv, @NonNull View deliveryLayout,
      @NonNull TextView deliveryOrderType, @NonNull LinearLayout deliveryPickupAddressLayout,
      @NonNull TextView distanceMeasurementUnitTv, @NonNull ImageView dropOffAddressIv,
      @NonNull AppCompatTextView dropOffAddressTv, @NonNull LinearLayout iconContainer,
      @NonNull RecyclerView orderOptionsRecyclerView, @NonNull ImageView paymentIconIv,
      @NonNull ImageView promoIconIv, @NonNull TextView showSecondOrderView,
      @NonNull TextView stopPosTv, @NonNull SwipeButton swipeableButton,
      @NonNull TextView textView11, @NonNull CurrencyTextView totalFareTv,
      @NonNull TextView waitTimeTv) {
    this.rootView = rootView;
    this.cardView2 = cardView2;
    this.counterDelivery = counterDelivery;
    this.counterGuideline = counterGuideline;
    this.counterStopList = counterStopList;
    this.deliveryCountStopContainer = deliveryCountStopContainer;
    this.deliveryCounterDivGuide = deliveryCounterDivGuide;
    this.deliveryCounterSingleInfo = deliveryCounterSingleInfo;
    this.deliveryDistanceTv = deliveryDistanceTv;
    this.deliveryLayout = deliveryLayout;
    this.deliveryOrderType = deliveryOrderType;
    this.deliveryPickupAddressLayout = deliveryPickupAddressLayout;
    this.distanceMeasurementUnitTv = distanceMeasurementUnitTv;
    this.dropOffAddressIv = dropOffAddressIv;
    this.dropOffAddressTv = dropOffAddressTv;
    this.iconContainer = iconContainer;
    this.orderOptionsRecyclerView = orderOptionsRecyclerView;
    this.paymentIconIv = paymentIconIv;
    this.promoIconIv = promoIconIv;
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
    return rootView;
  }

  @NonNull
  public static DeliveryLocalCounterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false means the new tree is attached nowhere; the caller must add
    // getRoot() to a container itself if it should be shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeliveryLocalCounterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root rather than
    // the parent. A given parent still supplies layout params, and attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.delivery_local_counter_layout, parent, false);
    // When attachToParent is true, parent must be non-null; otherwise addView is called on null
    // and a NullPointerException follows.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a lookup fails, the exception is thrown with the tree
    // already added to the parent.
    return bind(root);
  }

  /**
   * Precondition: rootView must be a ConstraintLayout that holds every required id below. A root
   * of another type passes all lookups and then fails with ClassCastException at the constructor
   * call.
   */
  @NonNull
  public static DeliveryLocalCounterLayoutBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      // Lookups run in the order written, so only the first absent id is reported. For example, if
      // both cardView2 and wait_time_tv were missing, the message would name cardView2.
      id = R.id.cardView2;
      // findChildViewById returns whatever type the variable asks for. If the view with this id is
      // of another class, the assignment throws ClassCastException rather than taking the
      // missing-id path.
      CardView cardView2 = ViewBindings.findChildViewById(rootView, id);
      if (cardView2 == null) {
        break missingId;
      }

      id = R.id.counter_delivery;
      CardView counterDelivery = ViewBindings.findChildViewById(rootView, id);
      if (counterDelivery == null) {
        break missingId;
      }

      // Optional: the guideline may be absent from some layout variants.
      id = R.id.counter_guideline;
      // There is no null check here, so a missing guideline leaves the value null and binding
      // carries on. The next step overwrites id before it could ever be reported.
      Guideline counterGuideline = ViewBindings.findChildViewById(rootView, id);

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

      id = R.id.delivery_counter_div_guide;
      Guideline deliveryCounterDivGuide = ViewBindings.findChildViewById(rootView, id);
      if (deliveryCounterDivGuide == null) {
        break missingId;
      }

      id = R.id.deliveryCounterSingleInfo;
      // The include's root is first required like any ordinary view, so its absence is reported by
      // this block under its own id.
      View deliveryCounterSingleInfo = ViewBindings.findChildViewById(rootView, id);
      if (deliveryCounterSingleInfo == null) {
        break missingId;
      }
      // The view is wrapped in its nested binding only after it is found. Any exception thrown
      // inside that bind propagates straight out of this method instead of through the missingId
      // path.
      DeliveryCounterSingleInformationBinding binding_deliveryCounterSingleInfo = DeliveryCounterSingleInformationBinding.bind(deliveryCounterSingleInfo);

      id = R.id.deliveryDistanceTv;
      TextView deliveryDistanceTv = ViewBindings.findChildViewById(rootView, id);
      if (deliveryDistanceTv == null) {
        break missingId;
      }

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

      id = R.id.iconContainer;
      LinearLayout iconContainer = ViewBindings.findChildViewById(rootView, id);
      if (iconContainer == null) {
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

      // Reached only when every required lookup has succeeded. The cast of rootView to
      // ConstraintLayout is the point where a wrong root type would fail.
      return new DeliveryLocalCounterLayoutBinding((ConstraintLayout) rootView, cardView2,
          counterDelivery, counterGuideline, counterStopList, deliveryCountStopContainer,
          deliveryCounterDivGuide, binding_deliveryCounterSingleInfo, deliveryDistanceTv,
          deliveryLayout, deliveryOrderType, deliveryPickupAddressLayout, distanceMeasurementUnitTv,
          dropOffAddressIv, dropOffAddressTv, iconContainer, orderOptionsRecyclerView, paymentIconIv,
          promoIconIv, showSecondOrderView, stopPosTv, swipeableButton, textView11, totalFareTv,
          waitTimeTv);
    }
    // getResourceName turns the numeric id back into its package:type/entry name so the message
    // names the view. It throws Resources.NotFoundException instead if these resources do not know
    // the id.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is raised as a NullPointerException carrying that name, so whoever catches it
    // can see which required view was absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

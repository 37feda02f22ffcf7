/*
 * Holds typed references to the views of the simple_server_counter_layout resource, so callers do
 * not have to look each one up by id. Both inflate overloads build the view tree and pass it to
 * bind. bind looks up each child by id in the order the fields are declared, stops at the first
 * required one that is absent, and otherwise hands every reference to the private constructor. Two
 * children, the options scroll view and the divider guideline, are looked up without a check and
 * can end up null. The included counter information block is exposed through its own binding
 * object rather than as a raw view.
 */
package am.ggtaxi.main.ggdriver.databinding;

import am.ggtaxi.main.ggdriver.R;
import am.ggtaxi.main.ggdriver.views.amountview.CurrencyTextView;
import am.ggtaxi.main.ggdriver.views.slidebutton.SwipeButton;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.skydoves.androidveil.VeilLayout;

public final class SimpleServerCounterLayoutBinding implements ViewBinding {
  /**
   * Top of the bound tree. bind casts the view it receives to ConstraintLayout, so a root of any
   * other type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout amountDetailContainer;

  @NonNull
  public final VeilLayout amountShimmerLayout;

  @NonNull
  public final LinearLayout countStopContainer;

  @NonNull
  public final ConstraintLayout counterDetailAmountLayout;

  @NonNull
  public final ConstraintLayout counterDetailLayout;

  /**
   * A binding object rather than a view: bind finds the include's root under the counterSingleInfo
   * id and builds this object from it.
   */
  @NonNull
  public final CounterSingleInformationBinding counterSingleInfo;

  @NonNull
  public final RecyclerView counterStopList;

  @NonNull
  public final FrameLayout deliveryOrderLayout;

  @NonNull
  public final TextView distanceMeasurementUnitTv;

  @NonNull
  public final TextView distanceTv;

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

  /**
   * Null whenever bind finds no view with this id, so every use needs a null check.
   */
  @Nullable
  public final NestedScrollView optionsScroll;

  @NonNull
  public final RecyclerView orderOptionsRecyclerView;

  @NonNull
  public final ImageView paymentIconIv;

  @NonNull
  public final ImageView promoIconIv;

  @NonNull
  public final FrameLayout refreshInfo;

  /**
   * Can be null for the same reason as optionsScroll, and its absence is never reported as an
   * error.
   */
  @Nullable
  public final Guideline serverCounterDivGuide;

  @NonNull
  public final TextView showSecondOrderView;

  @NonNull
  public final SwipeButton swipeableButton;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final CurrencyTextView totalFareTv;

  @NonNull
  public final TextView waitTimeTv;

  @NonNull
  public final FloatingActionButton waitTimerBtn;

  private SimpleServerCounterLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout amountDetailContainer, @NonNull VeilLayout amountShimmerLayout,
      @NonNull LinearLayout countStopContainer,
      @NonNull ConstraintLayout counterDetailAmountLayout,
      @NonNull ConstraintLayout counterDetailLayout,
      @NonNull CounterSingleInformationBinding counterSingleInfo,
      @NonNull RecyclerView counterStopList, @NonNull FrameLayout deliveryOrderLayout,
      @NonNull TextView distanceMeasurementUnitTv, @NonNull TextView distanceTv,
      @NonNull TextView emptyTotalFareTv, @NonNull LinearLayout iconContainer,
      @NonNull LinearLayout kmCounterContainer, @NonNull VeilLayout kmShimmerLayout,
      @NonNull LinearLayout minCounterContainer, @NonNull VeilLayout minShimmerLayout,
      @Nullable NestedScrollView optionsScroll, @NonNull RecyclerView orderOptionsRecyclerView,
      @NonNull ImageView paymentIconIv, @NonNull ImageView promoIconIv,
      @NonNull FrameLayout refreshInfo, @Nullable Guideline serverCounterDivGuide,
      @NonNull TextView showSecondOrderView, @NonNull SwipeButton swipeableButton,
      @NonNull TextView textView11, @NonNull CurrencyTextView totalFareTv,
      @NonNull TextView waitTimeTv, @NonNull FloatingActionButton waitTimerBtn) {
    this.rootView = rootView;
    this.amountDetailContainer = amountDetailContainer;
    this.amountShimmerLayout = amountShimmerLayout;
    this.countStopContainer = countStopContainer;
    this.counterDetailAmountLayout = counterDetailAmountLayout;
    this.counterDetailLayout = counterDetailLayout;
    this.counterSingleInfo = counterSingleInfo;
    this.counterStopList = counterStopList;
    this.deliveryOrderLayout = deliveryOrderLayout;
    this.distanceMeasurementUnitTv = distanceMeasurementUnitTv;
    this.distanceTv = distanceTv;
    this.emptyTotalFareTv = emptyTotalFareTv;
    this.iconContainer = iconContainer;
    this.kmCounterContainer = kmCounterContainer;
    this.kmShimmerLayout = kmShimmerLayout;
    this.minCounterContainer = minCounterContainer;
    this.minShimmerLayout = minShimmerLayout;
    this.optionsScroll = optionsScroll;
    this.orderOptionsRecyclerView = orderOptionsRecyclerView;
    this.paymentIconIv = paymentIconIv;
    this.promoIconIv = promoIconIv;
    this.refreshInfo = refreshInfo;
    this.serverCounterDivGuide = serverCounterDivGuide;
    this.showSecondOrderView = showSecondOrderView;
    this.swipeableButton = swipeableButton;
    this.textView11 = textView11;
    this.totalFareTv = totalFareTv;
    this.waitTimeTv = waitTimeTv;
    this.waitTimerBtn = waitTimerBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // This is the same instance that bind received. When inflate was called with attachToParent
    // false, adding it to a hierarchy is up to the caller.
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not resolved against any
   * container and the view stays detached until the caller adds getRoot() somewhere.
   */
  @NonNull
  public static SimpleServerCounterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed to the inflater only so the root gets matching layout parameters; the attach
   * flag given to the inflater is always false. Attaching is done afterwards with addView, so
   * parent must be non-null whenever attachToParent is true, because addView is called on it
   * directly.
   */
  @NonNull
  public static SimpleServerCounterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.simple_server_counter_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional attach, so a missing view throws only after the root has
    // already been added to parent.
    return bind(root);
  }

  /**
   * Also usable on a tree the caller already has. Each lookup searches beneath rootView. When
   * several required views are absent, only the first in declaration order is named: if both
   * distance_tv and wait_time_tv are missing, the message names distance_tv.
   */
  @NonNull
  public static SimpleServerCounterLayoutBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below.
    int id;
    // id is set just before each required lookup, so after a break it still holds the resource id
    // of the view that failed, and the code after the block turns that id into a name.
    missingId: {
      id = R.id.amount_detail_container;
      // findChildViewById returns null rather than throwing when nothing matches, which every null
      // check below relies on. Its generic result is cast to the declared type, so a view of the
      // wrong class fails here with a ClassCastException instead of the missing-view error.
      ConstraintLayout amountDetailContainer = ViewBindings.findChildViewById(rootView, id);
      if (amountDetailContainer == null) {
        break missingId;
      }

      id = R.id.amountShimmerLayout;
      VeilLayout amountShimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (amountShimmerLayout == null) {
        break missingId;
      }

      id = R.id.countStopContainer;
      LinearLayout countStopContainer = ViewBindings.findChildViewById(rootView, id);
      if (countStopContainer == null) {
        break missingId;
      }

      id = R.id.counter_detail_amount_layout;
      ConstraintLayout counterDetailAmountLayout = ViewBindings.findChildViewById(rootView, id);
      if (counterDetailAmountLayout == null) {
        break missingId;
      }

      id = R.id.counter_detail_layout;
      ConstraintLayout counterDetailLayout = ViewBindings.findChildViewById(rootView, id);
      if (counterDetailLayout == null) {
        break missingId;
      }

      id = R.id.counterSingleInfo;
      // Fetched as a plain View because only the include's root is needed. The typed children are
      // reached through the nested binding built next.
      View counterSingleInfo = ViewBindings.findChildViewById(rootView, id);
      if (counterSingleInfo == null) {
        break missingId;
      }
      // The nested binding is built as soon as the include is found, so it runs on that subtree
      // before any of the remaining lookups below.
      CounterSingleInformationBinding bindingCounterSingleInfo = CounterSingleInformationBinding.bind(counterSingleInfo);

      id = R.id.counterStopList;
      RecyclerView counterStopList = ViewBindings.findChildViewById(rootView, id);
      if (counterStopList == null) {
        break missingId;
      }

      id = R.id.deliveryOrderLayout;
      FrameLayout deliveryOrderLayout = ViewBindings.findChildViewById(rootView, id);
      if (deliveryOrderLayout == null) {
        break missingId;
      }

      id = R.id.distance_measurement_unit_tv;
      TextView distanceMeasurementUnitTv = ViewBindings.findChildViewById(rootView, id);
      if (distanceMeasurementUnitTv == null) {
        break missingId;
      }

      id = R.id.distance_tv;
      TextView distanceTv = ViewBindings.findChildViewById(rootView, id);
      if (distanceTv == null) {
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

      // Optional view, may be absent in some layout variants.
      NestedScrollView optionsScroll = ViewBindings.findChildViewById(rootView, R.id.optionsScroll);

      // The optional lookup above leaves id unchanged, so neither optionsScroll nor
      // serverCounterDivGuide can ever be named in the exception.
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
      FrameLayout refreshInfo = ViewBindings.findChildViewById(rootView, id);
      if (refreshInfo == null) {
        break missingId;
      }

      // Optional view, may be absent in some layout variants.
      Guideline serverCounterDivGuide = ViewBindings.findChildViewById(rootView,
          R.id.server_counter_div_guide);

      id = R.id.show_second_order_view;
      TextView showSecondOrderView = ViewBindings.findChildViewById(rootView, id);
      if (showSecondOrderView == null) {
        break missingId;
      }

      id = R.id.swipeable_button;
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
      // The view with this id must be a CurrencyTextView or a subclass of it; a plain TextView
      // would fail here with a ClassCastException.
      CurrencyTextView totalFareTv = ViewBindings.findChildViewById(rootView, id);
      if (totalFareTv == null) {
        break missingId;
      }

      id = R.id.wait_time_tv;
      TextView waitTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (waitTimeTv == null) {
        break missingId;
      }

      id = R.id.wait_timer_btn;
      FloatingActionButton waitTimerBtn = ViewBindings.findChildViewById(rootView, id);
      if (waitTimerBtn == null) {
        break missingId;
      }

      // Reached only when every required lookup has succeeded. The cast of rootView is the only
      // check on the root's type, and it happens after all the children were found.
      return new SimpleServerCounterLayoutBinding((ConstraintLayout) rootView,
          amountDetailContainer, amountShimmerLayout, countStopContainer,
          counterDetailAmountLayout, counterDetailLayout, bindingCounterSingleInfo,
          counterStopList, deliveryOrderLayout, distanceMeasurementUnitTv, distanceTv,
          emptyTotalFareTv, iconContainer, kmCounterContainer, kmShimmerLayout, minCounterContainer,
          minShimmerLayout, optionsScroll, orderOptionsRecyclerView, paymentIconIv, promoIconIv,
          refreshInfo, serverCounterDivGuide, showSecondOrderView, swipeableButton, textView11,
          totalFareTv, waitTimeTv, waitTimerBtn);
    }
    // getResourceName gives the full name of the failing id in the form package:id/entry, for
    // example ending in id/distance_tv when that view was absent. It throws
    // Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning a partially filled binding, means no caller ever sees a
    // null required field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

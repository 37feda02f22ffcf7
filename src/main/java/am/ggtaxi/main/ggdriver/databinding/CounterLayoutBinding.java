/*
 * Holds typed references to the views of the counter_layout layout so callers reach them without
 * repeated lookups. Either inflate overload builds the view tree and hands its root to bind. bind
 * looks up each required child by id in a fixed order and binds the nested counterSingleInfo view
 * through CounterSingleInformationBinding.bind. Only after every lookup succeeds does it call the
 * private constructor. If a required child is absent, bind throws a NullPointerException naming
 * the first missing id rather than returning a partly filled object. All fields are final, so a
 * freshly inflated layout needs a new binding.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Once bind returns, every public field except counterDivGuide is non-null, and no field can be
 * reassigned afterwards.
 */
public final class CounterLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which types it as ConstraintLayout, so bind
   * requires the root it receives to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout countStopContainer;

  @NonNull
  public final ConstraintLayout counterDetailAmountLayout;

  @NonNull
  public final ConstraintLayout counterDetailLayout;

  /**
   * The only nullable field; callers must check it before each use because bind stores whatever
   * the lookup returned, including null.
   */
  @Nullable
  public final Guideline counterDivGuide;

  /**
   * A nested binding rather than a View: the card view itself is reached through
   * counterSingleInfo.getRoot(), and its children through that binding's own fields.
   */
  @NonNull
  public final CounterSingleInformationBinding counterSingleInfo;

  @NonNull
  public final RecyclerView counterStopList;

  @NonNull
  public final TextView distanceMeasurementUnitTv;

  @NonNull
  public final TextView distanceTv;

  @NonNull
  public final LinearLayout iconContainer;

  @NonNull
  public final FrameLayout orderInfoContainer;

  @NonNull
  public final RecyclerView orderOptionsRecyclerView;

  @NonNull
  public final ImageView paymentIconIv;

  @NonNull
  public final ImageView promoIconIv;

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

  /**
   * Private, so bind is the only way to obtain an instance, and the non-null guarantees above hold
   * for every instance.
   */
  private CounterLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout countStopContainer,
      @NonNull ConstraintLayout counterDetailAmountLayout,
      @NonNull ConstraintLayout counterDetailLayout, @Nullable Guideline counterDivGuide,
      @NonNull CounterSingleInformationBinding counterSingleInfo,
      @NonNull RecyclerView counterStopList, @NonNull TextView distanceMeasurementUnitTv,
      @NonNull TextView distanceTv, @NonNull LinearLayout iconContainer,
      @NonNull FrameLayout orderInfoContainer, @NonNull RecyclerView orderOptionsRecyclerView,
      @NonNull ImageView paymentIconIv, @NonNull ImageView promoIconIv,
      @NonNull TextView showSecondOrderView, @NonNull SwipeButton swipeableButton,
      @NonNull TextView textView11, @NonNull CurrencyTextView totalFareTv,
      @NonNull TextView waitTimeTv, @NonNull FloatingActionButton waitTimerBtn) {
    this.rootView = rootView;
    this.countStopContainer = countStopContainer;
    this.counterDetailAmountLayout = counterDetailAmountLayout;
    this.counterDetailLayout = counterDetailLayout;
    this.counterDivGuide = counterDivGuide;
    this.counterSingleInfo = counterSingleInfo;
    this.counterStopList = counterStopList;
    this.distanceMeasurementUnitTv = distanceMeasurementUnitTv;
    this.distanceTv = distanceTv;
    this.iconContainer = iconContainer;
    this.orderInfoContainer = orderInfoContainer;
    this.orderOptionsRecyclerView = orderOptionsRecyclerView;
    this.paymentIconIv = paymentIconIv;
    this.promoIconIv = promoIconIv;
    this.showSecondOrderView = showSecondOrderView;
    this.swipeableButton = swipeableButton;
    this.textView11 = textView11;
    this.totalFareTv = totalFareTv;
    this.waitTimeTv = waitTimeTv;
    this.waitTimerBtn = waitTimerBtn;
  }

  /**
   * Returns the same view that was passed to bind; after inflate this is the newly inflated layout
   * root, never the parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and is not attached, so the
   * caller must add it to a view hierarchy.
   */
  @NonNull
  public static CounterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent lets the root's layout params be resolved against that container.
   * attachToParent true requires a non-null parent, otherwise parent.addView throws a
   * NullPointerException.
   */
  @NonNull
  public static CounterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the view by hand keeps the result as the
    // layout's own root. LayoutInflater returns the parent instead when it attaches, and bind must
    // receive the layout root.
    View root = inflater.inflate(R.layout.counter_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the counter_layout root, or any ConstraintLayout containing these ids,
   * because each lookup searches the views below rootView.
   */
  @NonNull
  public static CounterLayoutBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id, so the error can name it.
    int id;
    // The order of the checks decides which id is reported when several are absent. For example,
    // if both distance_tv and wait_time_tv are missing, the error names distance_tv because it is
    // checked first.
    missingId: {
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

      // Optional: not present in every layout variant.
      Guideline counterDivGuide = ViewBindings.findChildViewById(rootView, R.id.counter_div_guide);

      // The included view is looked up here and then bound by
      // CounterSingleInformationBinding.bind. If one of its inner views is missing, that call
      // throws its own NullPointerException, before any of the later ids in this method are
      // checked.
      id = R.id.counterSingleInfo;
      View counterSingleInfo = ViewBindings.findChildViewById(rootView, id);
      if (counterSingleInfo == null) {
        break missingId;
      }
      CounterSingleInformationBinding binding_counterSingleInfo = CounterSingleInformationBinding.bind(counterSingleInfo);

      id = R.id.counterStopList;
      RecyclerView counterStopList = ViewBindings.findChildViewById(rootView, id);
      if (counterStopList == null) {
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

      id = R.id.iconContainer;
      LinearLayout iconContainer = ViewBindings.findChildViewById(rootView, id);
      if (iconContainer == null) {
        break missingId;
      }

      id = R.id.orderInfoContainer;
      FrameLayout orderInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (orderInfoContainer == null) {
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

      // The cast runs only after every lookup has succeeded; a root of any other type throws
      // ClassCastException here, not the missing-view error.
      return new CounterLayoutBinding((ConstraintLayout) rootView, countStopContainer,
          counterDetailAmountLayout, counterDetailLayout, counterDivGuide, binding_counterSingleInfo,
          counterStopList, distanceMeasurementUnitTv, distanceTv, iconContainer, orderInfoContainer,
          orderOptionsRecyclerView, paymentIconIv, promoIconIv, showSecondOrderView, swipeableButton,
          textView11, totalFareTv, waitTimeTv, waitTimerBtn);
    }
    // id still holds the value assigned just before the break, which is the missing one.
    // getResourceName turns it into the package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers get an exception, never a null binding. The message is the fixed prefix followed by
    // that full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

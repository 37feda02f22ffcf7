/*
 * Gives typed access to the views of test_fragment_layout, a ConstraintLayout holding cards, list
 * views, a text view, a RelativeLayout called button2 and an optional LinearLayout. Both inflate
 * overloads inflate the layout and pass its root to bind. bind requires six children, accepts a
 * missing textTestLayout as null, and otherwise throws, naming the first absent view.
 */
package am.ggtaxi.main.ggdriver.databinding;

import am.ggtaxi.main.ggdriver.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TestFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout button2;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView orderActionTv;

  @NonNull
  public final CardView testDialogOrderInfo;

  @NonNull
  public final ListView testOrderInfoListView;

  @NonNull
  public final ListView testTariffListView;

  /**
   * This is null when the inflated layout has no text_test_layout, so callers must check it before
   * use.
   */
  @Nullable
  public final LinearLayout textTestLayout;

  /**
   * Private so that only bind, after all required lookups succeed, can create instances;
   * textTestLayout is the only argument allowed to be null.
   */
  private TestFragmentLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout button2, @NonNull CardView cardView, @NonNull TextView orderActionTv,
      @NonNull CardView testDialogOrderInfo, @NonNull ListView testOrderInfoListView,
      @NonNull ListView testTariffListView, @Nullable LinearLayout textTestLayout) {
    this.rootView = rootView;
    this.button2 = button2;
    this.cardView = cardView;
    this.orderActionTv = orderActionTv;
    this.testDialogOrderInfo = testDialogOrderInfo;
    this.testOrderInfoListView = testOrderInfoListView;
    this.testTariffListView = testTariffListView;
    this.textTestLayout = textTestLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TestFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TestFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so inflate returns the layout root, not parent; if attachToParent
    // is true the root is added by hand, and parent must then be non-null.
    View root = inflater.inflate(R.layout.test_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TestFragmentLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing is reported.
    int id;
    missingId: {
      // Lookups run in field order, so if both button2 and cardView are missing, the error names
      // button2.
      id = R.id.button2;
      RelativeLayout button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.order_action_tv;
      TextView orderActionTv = ViewBindings.findChildViewById(rootView, id);
      if (orderActionTv == null) {
        break missingId;
      }

      id = R.id.test_dialog_order_info;
      CardView testDialogOrderInfo = ViewBindings.findChildViewById(rootView, id);
      if (testDialogOrderInfo == null) {
        break missingId;
      }

      id = R.id.test_order_info_list_view;
      ListView testOrderInfoListView = ViewBindings.findChildViewById(rootView, id);
      if (testOrderInfoListView == null) {
        break missingId;
      }

      id = R.id.test_tariff_list_view;
      ListView testTariffListView = ViewBindings.findChildViewById(rootView, id);
      if (testTariffListView == null) {
        break missingId;
      }

      // Optional: not present in every layout variant.
      LinearLayout textTestLayout = ViewBindings.findChildViewById(rootView, R.id.text_test_layout);

      // The optional lookup leaves id untouched, so a missing textTestLayout never reaches the
      // error path; the cast needs a ConstraintLayout root.
      return new TestFragmentLayoutBinding((ConstraintLayout) rootView, button2, cardView,
          orderActionTv, testDialogOrderInfo, testOrderInfoListView, testTariffListView,
          textTestLayout);
    }
    // id holds the last required ID tried, for example test_tariff_list_view when the first five
    // views were found; getResourceName turns it into a package:id/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

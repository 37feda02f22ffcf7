/*
 * Binds a map screen layout that exposes a cancel text button, an included order-info block and a
 * swipe button, all of them required. inflate creates the tree from
 * R.layout.driver_map_fragment_layout and calls bind. bind resolves the three ids in order, wraps
 * the included block in its own binding, and throws naming the first id that is not found.
 */
package am.ggtaxi.main.ggdriver.databinding;

import am.ggtaxi.main.ggdriver.R;
import am.ggtaxi.main.ggdriver.views.slidebutton.SwipeButton;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DriverMapFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cancelOrderBtn;

  /**
   * This is the binding of the included block rather than a view; its inner views come from that
   * binding's own fields.
   */
  @NonNull
  public final OrderInfoLayoutBinding orderInfoLayout;

  @NonNull
  public final SwipeButton swipeableButton;

  private DriverMapFragmentLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView cancelOrderBtn, @NonNull OrderInfoLayoutBinding orderInfoLayout,
      @NonNull SwipeButton swipeableButton) {
    this.rootView = rootView;
    this.cancelOrderBtn = cancelOrderBtn;
    this.orderInfoLayout = orderInfoLayout;
    this.swipeableButton = swipeableButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DriverMapFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DriverMapFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates the tree unattached and adds it to the parent by hand only when asked, in which
    // case parent must be non-null.
    View root = inflater.inflate(R.layout.driver_map_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DriverMapFragmentLayoutBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      // The three ids are checked in this order, so if cancelOrderBtn and swipeableButton were
      // both missing, only cancelOrderBtn would be named.
      id = R.id.cancelOrderBtn;
      TextView cancelOrderBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelOrderBtn == null) {
        break missingId;
      }

      id = R.id.order_info_layout;
      View orderInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderInfoLayout == null) {
        break missingId;
      }
      // The block is wrapped only after its root was found. A failure inside the nested bind
      // propagates as it is, not through the missingId path.
      OrderInfoLayoutBinding binding_orderInfoLayout = OrderInfoLayoutBinding.bind(orderInfoLayout);

      id = R.id.swipeableButton;
      SwipeButton swipeableButton = ViewBindings.findChildViewById(rootView, id);
      if (swipeableButton == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout here, after all lookups, so a wrong root type shows up
      // as ClassCastException.
      return new DriverMapFragmentLayoutBinding((RelativeLayout) rootView, cancelOrderBtn,
          binding_orderInfoLayout, swipeableButton);
    }
    // Resolves the failing id to its resource name so the exception message says which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the home screen layout to typed fields under a ConstraintLayout root. The children include
 * connection status buttons, a swipe-to-refresh list, a timer, a towards-address block, warning
 * views and a DotProgressBar. The inflate overloads inflate the layout and pass its root to bind.
 * bind looks up eighteen required children in order and one optional child, mConnectionLayer. The
 * binding is returned only when every required child is present; otherwise a NullPointerException
 * names the first absent required id. The optional child becomes a null field instead of an error.
 */
package am.ggtaxi.main.ggdriver.databinding;

import am.ggtaxi.main.ggdriver.R;
import am.ggtaxi.main.ggdriver.views.DotProgressBar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field, like locationPermissionButton, warningImv and warningTv, is typed only as View.
   * Callers get View methods alone unless they cast.
   */
  @NonNull
  public final View dotProgressBar;

  /**
   * This field is the view-package DotProgressBar, found under a different id from the plain
   * dotProgressBar View above. The two are separate lookups.
   */
  @NonNull
  public final DotProgressBar dotProgressBarView;

  @NonNull
  public final AppCompatImageView greenDot;

  @NonNull
  public final View locationPermissionButton;

  /**
   * This is the only field that may be null, so callers must check it before use. Every other
   * field is set once bind succeeds.
   */
  @Nullable
  public final View mConnectionLayer;

  @NonNull
  public final RecyclerView recyclerViewHome;

  @NonNull
  public final LinearLayout socketConnectionContainer;

  @NonNull
  public final TextView statusConnectBtn;

  @NonNull
  public final TextView statusDisconnectBtn;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final LinearLayout timerLayout;

  @NonNull
  public final AppCompatTextView timerTextTv;

  @NonNull
  public final AppCompatTextView towardAddressTitleTv;

  @NonNull
  public final AppCompatTextView towardAddressTv;

  @NonNull
  public final AppCompatImageView towardsIV;

  @NonNull
  public final LinearLayout towardsLayout;

  @NonNull
  public final View warningImv;

  @NonNull
  public final View warningTv;

  /**
   * The constructor stores the nullable mConnectionLayer unchanged; every other argument has
   * already been null-checked in bind.
   */
  private HomeFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull View dotProgressBar,
      @NonNull DotProgressBar dotProgressBarView, @NonNull AppCompatImageView greenDot,
      @NonNull View locationPermissionButton, @Nullable View mConnectionLayer,
      @NonNull RecyclerView recyclerViewHome, @NonNull LinearLayout socketConnectionContainer,
      @NonNull TextView statusConnectBtn, @NonNull TextView statusDisconnectBtn,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull LinearLayout timerLayout,
      @NonNull AppCompatTextView timerTextTv, @NonNull AppCompatTextView towardAddressTitleTv,
      @NonNull AppCompatTextView towardAddressTv, @NonNull AppCompatImageView towardsIV,
      @NonNull LinearLayout towardsLayout, @NonNull View warningImv, @NonNull View warningTv) {
    this.rootView = rootView;
    this.dotProgressBar = dotProgressBar;
    this.dotProgressBarView = dotProgressBarView;
    this.greenDot = greenDot;
    this.locationPermissionButton = locationPermissionButton;
    this.mConnectionLayer = mConnectionLayer;
    this.recyclerViewHome = recyclerViewHome;
    this.socketConnectionContainer = socketConnectionContainer;
    this.statusConnectBtn = statusConnectBtn;
    this.statusDisconnectBtn = statusDisconnectBtn;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.timerLayout = timerLayout;
    this.timerTextTv = timerTextTv;
    this.towardAddressTitleTv = towardAddressTitleTv;
    this.towardAddressTv = towardAddressTv;
    this.towardsIV = towardsIV;
    this.towardsLayout = towardsLayout;
    this.warningImv = warningImv;
    this.warningTv = warningTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag limits the parent to supplying layout parameters. Attaching happens
    // separately, so bind works on the home layout's own root.
    View root = inflater.inflate(R.layout.home_fragment, parent, false);
    // A true flag with a null parent throws a NullPointerException from addView before any lookup
    // runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Required lookups stop at the first null and skip the rest. For example, if both timerLayout
    // and warningTv are absent, id is R.id.timerLayout when the exception is built. warningTv is
    // never searched.
    missingId: {
      id = R.id.dot_progress_bar;
      View dotProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (dotProgressBar == null) {
        break missingId;
      }

      id = R.id.dot_progress_bar_view;
      DotProgressBar dotProgressBarView = ViewBindings.findChildViewById(rootView, id);
      if (dotProgressBarView == null) {
        break missingId;
      }

      id = R.id.greenDot;
      AppCompatImageView greenDot = ViewBindings.findChildViewById(rootView, id);
      if (greenDot == null) {
        break missingId;
      }

      id = R.id.locationPermissionButton;
      View locationPermissionButton = ViewBindings.findChildViewById(rootView, id);
      if (locationPermissionButton == null) {
        break missingId;
      }

      // Optional: not present in every layout variant.
      View mConnectionLayer = ViewBindings.findChildViewById(rootView, R.id.mConnectionLayer);

      // The optional lookup above neither assigns id nor breaks. An absent mConnectionLayer
      // therefore gives a binding with that field null, and can never be the id named in the
      // exception.
      id = R.id.recycler_view_home;
      RecyclerView recyclerViewHome = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewHome == null) {
        break missingId;
      }

      id = R.id.socket_connection_container;
      LinearLayout socketConnectionContainer = ViewBindings.findChildViewById(rootView, id);
      if (socketConnectionContainer == null) {
        break missingId;
      }

      id = R.id.status_connect_btn;
      TextView statusConnectBtn = ViewBindings.findChildViewById(rootView, id);
      if (statusConnectBtn == null) {
        break missingId;
      }

      id = R.id.status_disconnect_btn;
      TextView statusDisconnectBtn = ViewBindings.findChildViewById(rootView, id);
      if (statusDisconnectBtn == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.timerLayout;
      LinearLayout timerLayout = ViewBindings.findChildViewById(rootView, id);
      if (timerLayout == null) {
        break missingId;
      }

      id = R.id.timerTextTv;
      AppCompatTextView timerTextTv = ViewBindings.findChildViewById(rootView, id);
      if (timerTextTv == null) {
        break missingId;
      }

      id = R.id.towardAddressTitleTv;
      AppCompatTextView towardAddressTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (towardAddressTitleTv == null) {
        break missingId;
      }

      id = R.id.towardAddressTv;
      AppCompatTextView towardAddressTv = ViewBindings.findChildViewById(rootView, id);
      if (towardAddressTv == null) {
        break missingId;
      }

      id = R.id.towardsIV;
      AppCompatImageView towardsIV = ViewBindings.findChildViewById(rootView, id);
      if (towardsIV == null) {
        break missingId;
      }

      id = R.id.towardsLayout;
      LinearLayout towardsLayout = ViewBindings.findChildViewById(rootView, id);
      if (towardsLayout == null) {
        break missingId;
      }

      id = R.id.warningImv;
      View warningImv = ViewBindings.findChildViewById(rootView, id);
      if (warningImv == null) {
        break missingId;
      }

      id = R.id.warningTv;
      View warningTv = ViewBindings.findChildViewById(rootView, id);
      if (warningTv == null) {
        break missingId;
      }

      // The ConstraintLayout cast is applied to the root, which child searches never return. A
      // root of another type throws ClassCastException only after all required children are found.
      return new HomeFragmentBinding((ConstraintLayout) rootView, dotProgressBar,
          dotProgressBarView, greenDot, locationPermissionButton, mConnectionLayer,
          recyclerViewHome, socketConnectionContainer, statusConnectBtn, statusDisconnectBtn,
          swipeRefreshLayout, timerLayout, timerTextTv, towardAddressTitleTv, towardAddressTv,
          towardsIV, towardsLayout, warningImv, warningTv);
    }
    // id names the required view whose lookup failed, shown in package:type/entry form.
    // mConnectionLayer can never appear here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

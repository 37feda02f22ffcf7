/*
 * Binds the top-level activity layout. Its RelativeLayout root holds a toolbar, a fragment
 * container, three layer containers with three text views, a notification view, a floating action
 * button and an included update block. inflate creates the tree from
 * R.layout.driver_main_activity_layout and calls bind. bind resolves all eleven ids in a fixed
 * order, wraps the included block in its own binding, and throws for the first id it cannot find.
 * Every field is required, so an instance that is returned has no null views.
 */
package am.ggtaxi.main.ggdriver.databinding;

import am.ggtaxi.main.ggdriver.R;
import am.ggtaxi.main.ggdriver.views.TopNotificationView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class DriverMainActivityLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView configErrTv;

  @NonNull
  public final LinearLayout connectionErrorLayer;

  @NonNull
  public final Toolbar homeToolbar;

  @NonNull
  public final FragmentContainerView mainNavHostFragment;

  @NonNull
  public final TextView noConnectionTv;

  @NonNull
  public final LinearLayout noInternetLayer;

  @NonNull
  public final TextView noInternetTv;

  @NonNull
  public final TopNotificationView notificationView;

  @NonNull
  public final FloatingActionButton supportBtn;

  /**
   * This is the binding of an included block, not a view. Its inner views are reached through its
   * own fields, and its root through its getRoot.
   */
  @NonNull
  public final UpdateApplicationLayoutBinding updateApplicationView;

  @NonNull
  public final ConstraintLayout userConfigErrorLayer;

  /**
   * Called only from bind, after all eleven lookups have succeeded; it just stores the references.
   */
  private DriverMainActivityLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView configErrTv, @NonNull LinearLayout connectionErrorLayer,
      @NonNull Toolbar homeToolbar, @NonNull FragmentContainerView mainNavHostFragment,
      @NonNull TextView noConnectionTv, @NonNull LinearLayout noInternetLayer,
      @NonNull TextView noInternetTv, @NonNull TopNotificationView notificationView,
      @NonNull FloatingActionButton supportBtn,
      @NonNull UpdateApplicationLayoutBinding updateApplicationView,
      @NonNull ConstraintLayout userConfigErrorLayer) {
    this.rootView = rootView;
    this.configErrTv = configErrTv;
    this.connectionErrorLayer = connectionErrorLayer;
    this.homeToolbar = homeToolbar;
    this.mainNavHostFragment = mainNavHostFragment;
    this.noConnectionTv = noConnectionTv;
    this.noInternetLayer = noInternetLayer;
    this.noInternetTv = noInternetTv;
    this.notificationView = notificationView;
    this.supportBtn = supportBtn;
    this.updateApplicationView = updateApplicationView;
    this.userConfigErrorLayer = userConfigErrorLayer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DriverMainActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DriverMainActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here whatever the flag says, so the returned view is the layout root.
    // The parent, if any, only supplies layout params until the manual addView below.
    View root = inflater.inflate(R.layout.driver_main_activity_layout, parent, false);
    // A true flag with a null parent ends in a NullPointerException from this addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DriverMainActivityLayoutBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      // When several views are absent, the order decides the message. For example, if both
      // config_err_tv and support_btn are gone, only config_err_tv is named.
      id = R.id.config_err_tv;
      // If the view with this id has a different class than the variable, the assignment throws
      // ClassCastException and not the missing-view exception.
      TextView configErrTv = ViewBindings.findChildViewById(rootView, id);
      if (configErrTv == null) {
        break missingId;
      }

      id = R.id.connection_error_layer;
      LinearLayout connectionErrorLayer = ViewBindings.findChildViewById(rootView, id);
      if (connectionErrorLayer == null) {
        break missingId;
      }

      id = R.id.home_toolbar;
      Toolbar homeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (homeToolbar == null) {
        break missingId;
      }

      id = R.id.main_nav_host_fragment;
      FragmentContainerView mainNavHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (mainNavHostFragment == null) {
        break missingId;
      }

      id = R.id.no_connection_tv;
      TextView noConnectionTv = ViewBindings.findChildViewById(rootView, id);
      if (noConnectionTv == null) {
        break missingId;
      }

      id = R.id.no_internet_layer;
      LinearLayout noInternetLayer = ViewBindings.findChildViewById(rootView, id);
      if (noInternetLayer == null) {
        break missingId;
      }

      id = R.id.no_internet_tv;
      TextView noInternetTv = ViewBindings.findChildViewById(rootView, id);
      if (noInternetTv == null) {
        break missingId;
      }

      id = R.id.notificationView;
      TopNotificationView notificationView = ViewBindings.findChildViewById(rootView, id);
      if (notificationView == null) {
        break missingId;
      }

      id = R.id.support_btn;
      FloatingActionButton supportBtn = ViewBindings.findChildViewById(rootView, id);
      if (supportBtn == null) {
        break missingId;
      }

      id = R.id.update_application_view;
      // The include's root is required like any other id, so a missing include is reported under
      // update_application_view.
      View updateApplicationView = ViewBindings.findChildViewById(rootView, id);
      if (updateApplicationView == null) {
        break missingId;
      }
      // Wrapping happens only after the root is found. Exceptions raised inside the nested bind
      // propagate directly instead of through the missingId path.
      UpdateApplicationLayoutBinding binding_updateApplicationView = UpdateApplicationLayoutBinding.bind(updateApplicationView);

      id = R.id.user_config_error_layer;
      ConstraintLayout userConfigErrorLayer = ViewBindings.findChildViewById(rootView, id);
      if (userConfigErrorLayer == null) {
        break missingId;
      }

      // The cast to RelativeLayout happens only after all lookups, so a root of another type
      // throws ClassCastException instead of the missing-view error.
      return new DriverMainActivityLayoutBinding((RelativeLayout) rootView, configErrTv,
          connectionErrorLayer, homeToolbar, mainNavHostFragment, noConnectionTv, noInternetLayer,
          noInternetTv, notificationView, supportBtn, binding_updateApplicationView,
          userConfigErrorLayer);
    }
    // getResourceName gives the full package:type/entry name for the message, and itself throws
    // Resources.NotFoundException if id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

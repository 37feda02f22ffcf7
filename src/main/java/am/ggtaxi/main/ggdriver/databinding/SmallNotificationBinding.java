/*
 * Binds the small_notification layout, a LinearLayout root holding a TextView, a nested
 * LinearLayout and an ImageView. inflate builds the tree and hands it to bind, which looks up the
 * three children by id and throws at the first one that is absent. The root itself is reused as
 * one of the exposed fields rather than looked up.
 */
package am.ggtaxi.main.ggdriver.databinding;

import am.ggtaxi.main.ggdriver.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SmallNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView connectionInfoNotificationTv;

  @NonNull
  public final LinearLayout connectionStatusView;

  /**
   * The same object as rootView, so changes made through either field affect one view. It is never
   * looked up and cannot trigger the missing-view error.
   */
  @NonNull
  public final LinearLayout notificationDataLayout;

  @NonNull
  public final ImageView notificationIcon;

  private SmallNotificationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView connectionInfoNotificationTv,
      @NonNull LinearLayout connectionStatusView, @NonNull LinearLayout notificationDataLayout,
      @NonNull ImageView notificationIcon) {
    this.rootView = rootView;
    this.connectionInfoNotificationTv = connectionInfoNotificationTv;
    this.connectionStatusView = connectionStatusView;
    this.notificationDataLayout = notificationDataLayout;
    this.notificationIcon = notificationIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmallNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated against parent only to get its layout parameters. Passing attachToParent
   * true with a null parent calls addView on null.
   */
  @NonNull
  public static SmallNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.small_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmallNotificationBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.connection_info_notification_tv;
      TextView connectionInfoNotificationTv = ViewBindings.findChildViewById(rootView, id);
      if (connectionInfoNotificationTv == null) {
        break missingId;
      }

      id = R.id.connection_status_view;
      LinearLayout connectionStatusView = ViewBindings.findChildViewById(rootView, id);
      if (connectionStatusView == null) {
        break missingId;
      }

      // The root view itself is the notification data layout.
      LinearLayout notificationDataLayout = (LinearLayout) rootView;

      id = R.id.notification_icon;
      ImageView notificationIcon = ViewBindings.findChildViewById(rootView, id);
      if (notificationIcon == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout twice, once for notificationDataLayout and again here. A
      // root of another type therefore fails at the first cast, before the icon lookup runs.
      return new SmallNotificationBinding((LinearLayout) rootView, connectionInfoNotificationTv,
          connectionStatusView, notificationDataLayout, notificationIcon);
    }
    // id still holds the last id that was searched, because each required lookup sets it just
    // before searching and breaks out straight after a miss.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

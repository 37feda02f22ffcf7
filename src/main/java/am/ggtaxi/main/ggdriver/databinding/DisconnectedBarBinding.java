/*
 * Binds a layout whose root is itself the status bar, so there are no child lookups: the one
 * exposed view and the root are the same LinearLayout. inflate builds it from
 * R.layout.disconnected_bar and passes it to bind.
 */
package am.ggtaxi.main.ggdriver.databinding;

import am.ggtaxi.main.ggdriver.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class DisconnectedBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout connectionStatusView;

  private DisconnectedBarBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout connectionStatusView) {
    this.rootView = rootView;
    this.connectionStatusView = connectionStatusView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DisconnectedBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DisconnectedBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.disconnected_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DisconnectedBarBinding bind(@NonNull View rootView) {
    // This explicit check is kept despite the @NonNull annotation, because the annotation is not
    // enforced at run time. A null argument fails here with the parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This is the same object as the root, only typed; a root that is not a LinearLayout throws
    // ClassCastException here.
    LinearLayout connectionStatusView = (LinearLayout) rootView;

    return new DisconnectedBarBinding((LinearLayout) rootView, connectionStatusView);
  }
}

/*
 * Wraps the connected bar layout, whose LinearLayout root is the only view it exposes. bind does
 * no child lookup: it rejects a null root and then stores the same object twice, as rootView and
 * as connectionStatusView. inflate builds the tree detached and attaches it afterwards only when
 * asked.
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

public final class ConnectedBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout connectionStatusView;

  private ConnectedBarBinding(@NonNull LinearLayout rootView,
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
  public static ConnectedBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConnectedBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the LinearLayout root itself, which bind needs for its cast.
    View root = inflater.inflate(R.layout.connected_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConnectedBarBinding bind(@NonNull View rootView) {
    // Casting null to LinearLayout would succeed, so without this check a null argument would
    // produce a binding with both fields null despite their NonNull annotations.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Same object as the root; no lookup is done, so binding cannot fail over a missing id.
    LinearLayout connectionStatusView = (LinearLayout) rootView;

    return new ConnectedBarBinding((LinearLayout) rootView, connectionStatusView);
  }
}

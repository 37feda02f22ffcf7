/*
 * Wraps the connecting bar layout, which exposes only its LinearLayout root. bind checks the root
 * for null, then stores that one object both as rootView and as connectionStatusView, so getRoot
 * and the field always return the same view. inflate creates the tree unattached and adds it to
 * the parent only on request.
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

public final class ConnectingBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout connectionStatusView;

  private ConnectingBarBinding(@NonNull LinearLayout rootView,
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
  public static ConnectingBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConnectingBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument makes the inflater hand back the layout root, which bind casts to
    // LinearLayout; attaching happens afterwards.
    View root = inflater.inflate(R.layout.connecting_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConnectingBarBinding bind(@NonNull View rootView) {
    // A null root would pass both casts below unnoticed, so this explicit check is the only thing
    // that stops a binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Taken from the root itself rather than found by id, so this binding has no missing-view
    // failure.
    LinearLayout connectionStatusView = (LinearLayout) rootView;

    return new ConnectingBarBinding((LinearLayout) rootView, connectionStatusView);
  }
}

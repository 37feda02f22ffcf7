/*
 * Binds the notification option dialog layout, a LinearLayout with a mark-as-read button and a
 * remove button, to typed fields. Both inflate paths inflate detached, may add the root to a
 * parent, and then call bind. bind finds the two buttons in order and throws naming the first id
 * it cannot resolve.
 */
package am.ggtaxi.main.ggdriver.databinding;

import am.ggtaxi.main.ggdriver.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NotifyOptionDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView notifyMarkReadBtn;

  @NonNull
  public final TextView removeNotifyBtn;

  private NotifyOptionDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView notifyMarkReadBtn, @NonNull TextView removeNotifyBtn) {
    this.rootView = rootView;
    this.notifyMarkReadBtn = notifyMarkReadBtn;
    this.removeNotifyBtn = removeNotifyBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotifyOptionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotifyOptionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because the inflater is told never to attach, the root passed to bind is always this
    // layout's own root; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.notify_option_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotifyOptionDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // If neither button is present, the error names notifyMarkReadBtn, since its lookup comes
      // first.
      id = R.id.notifyMarkReadBtn;
      TextView notifyMarkReadBtn = ViewBindings.findChildViewById(rootView, id);
      if (notifyMarkReadBtn == null) {
        break missingId;
      }

      id = R.id.removeNotifyBtn;
      TextView removeNotifyBtn = ViewBindings.findChildViewById(rootView, id);
      if (removeNotifyBtn == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both buttons are found, so a root of another
      // type fails with ClassCastException.
      return new NotifyOptionDialogBinding((LinearLayout) rootView, notifyMarkReadBtn,
          removeNotifyBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the notification screen layout to typed fields: a RelativeLayout root holding two
 * TextViews and a RecyclerView. Both inflate overloads end in bind, which finds each child by id.
 * It either returns an instance with every field set or throws, so callers never see a partly
 * filled binding.
 */
package am.ggtaxi.main.ggdriver.databinding;

import am.ggtaxi.main.ggdriver.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentNotificationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView clearAllNotify;

  @NonNull
  public final TextView emptyNotifyTv;

  @NonNull
  public final RecyclerView notifyList;

  private FragmentNotificationBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView clearAllNotify, @NonNull TextView emptyNotifyTv,
      @NonNull RecyclerView notifyList) {
    this.rootView = rootView;
    this.clearAllNotify = clearAllNotify;
    this.emptyNotifyTv = emptyNotifyTv;
    this.notifyList = notifyList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here means the parent only supplies layout parameters. Any attaching is done
    // by the explicit addView below, so bind always receives the inflated layout root.
    View root = inflater.inflate(R.layout.fragment_notification, parent, false);
    // If the flag is true and the parent is null, addView throws a NullPointerException; the
    // one-argument overload avoids this by passing null with false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Every break jumps past the constructor to the throw, with id left at the first lookup that
    // failed. For example, if emptyNotifyTv is absent, id is R.id.emptyNotifyTv and notifyList is
    // never searched.
    missingId: {
      id = R.id.clearAllNotify;
      TextView clearAllNotify = ViewBindings.findChildViewById(rootView, id);
      if (clearAllNotify == null) {
        break missingId;
      }

      id = R.id.emptyNotifyTv;
      TextView emptyNotifyTv = ViewBindings.findChildViewById(rootView, id);
      if (emptyNotifyTv == null) {
        break missingId;
      }

      id = R.id.notifyList;
      RecyclerView notifyList = ViewBindings.findChildViewById(rootView, id);
      if (notifyList == null) {
        break missingId;
      }

      // The root is cast only after all three children are found. A root that is not a
      // RelativeLayout fails here with ClassCastException rather than the named error.
      return new FragmentNotificationBinding((RelativeLayout) rootView, clearAllNotify,
          emptyNotifyTv, notifyList);
    }
    // getResourceName returns the package:type/entry form, so the message names the id instead of
    // showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

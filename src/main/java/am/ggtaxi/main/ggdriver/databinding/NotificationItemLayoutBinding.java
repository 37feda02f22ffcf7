/*
 * Gives typed access to the seven views of a notification row: two guidelines, the message, the
 * more and status icons, the time and the title. Inflation always ends in bind, which resolves the
 * children one after another in a fixed order. It keeps the current id in a local, so the throw
 * after the labeled block can name whichever lookup failed first. The root must be a
 * ConstraintLayout, and getRoot returns that same instance.
 */
package am.ggtaxi.main.ggdriver.databinding;

import am.ggtaxi.main.ggdriver.R;
import am.ggtaxi.main.ggdriver.views.readmoretextview.ExpandableTextView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NotificationItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline notifyGuidLine;

  @NonNull
  public final ExpandableTextView notifyMessage;

  @NonNull
  public final ImageView notifyMore;

  @NonNull
  public final ImageView notifyStatusIcon;

  @NonNull
  public final TextView notifyTime;

  @NonNull
  public final TextView notifyTitle;

  @NonNull
  public final Guideline titleGuidLine;

  private NotificationItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline notifyGuidLine, @NonNull ExpandableTextView notifyMessage,
      @NonNull ImageView notifyMore, @NonNull ImageView notifyStatusIcon,
      @NonNull TextView notifyTime, @NonNull TextView notifyTitle,
      @NonNull Guideline titleGuidLine) {
    this.rootView = rootView;
    this.notifyGuidLine = notifyGuidLine;
    this.notifyMessage = notifyMessage;
    this.notifyMore = notifyMore;
    this.notifyStatusIcon = notifyStatusIcon;
    this.notifyTime = notifyTime;
    this.notifyTitle = notifyTitle;
    this.titleGuidLine = titleGuidLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root keeps only the layout params declared in its own
    // layout.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches on its own; the optional addView afterwards needs a non-null
    // parent, or it throws NullPointerException.
    View root = inflater.inflate(R.layout.notification_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationItemLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break skips the return and falls through to the throw with id still set to the failed
    // lookup; for example, if notifyMessage is absent, id is R.id.notifyMessage, and
    // notifyGuidLine has already been found.
    missingId: {
      // The guidelines are looked up like any other child, so a layout that drops one also fails
      // to bind.
      id = R.id.notifyGuidLine;
      Guideline notifyGuidLine = ViewBindings.findChildViewById(rootView, id);
      if (notifyGuidLine == null) {
        break missingId;
      }

      id = R.id.notifyMessage;
      ExpandableTextView notifyMessage = ViewBindings.findChildViewById(rootView, id);
      if (notifyMessage == null) {
        break missingId;
      }

      id = R.id.notifyMore;
      ImageView notifyMore = ViewBindings.findChildViewById(rootView, id);
      if (notifyMore == null) {
        break missingId;
      }

      id = R.id.notifyStatusIcon;
      ImageView notifyStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (notifyStatusIcon == null) {
        break missingId;
      }

      id = R.id.notifyTime;
      TextView notifyTime = ViewBindings.findChildViewById(rootView, id);
      if (notifyTime == null) {
        break missingId;
      }

      id = R.id.notifyTitle;
      TextView notifyTitle = ViewBindings.findChildViewById(rootView, id);
      if (notifyTitle == null) {
        break missingId;
      }

      id = R.id.titleGuidLine;
      Guideline titleGuidLine = ViewBindings.findChildViewById(rootView, id);
      if (titleGuidLine == null) {
        break missingId;
      }

      // The cast runs only after all seven children are found, so a root that is not a
      // ConstraintLayout surfaces as ClassCastException, not as a missing view.
      return new NotificationItemLayoutBinding((ConstraintLayout) rootView, notifyGuidLine,
          notifyMessage, notifyMore, notifyStatusIcon, notifyTime, notifyTitle, titleGuidLine);
    }
    // The message carries the full resource name of the id, in the form package:id/name, rather
    // than its raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

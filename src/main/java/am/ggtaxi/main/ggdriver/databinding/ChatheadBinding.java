/*
 * Binds the chathead layout, whose RelativeLayout root contains a cancel TextView and a
 * FloatingActionButton from the Material library. bind requires both children and fills
 * chatheadRelativelayout with the root itself rather than a looked-up child, so that field and
 * getRoot return the same object. inflate creates the tree detached and adds it to the parent only
 * when asked.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ChatheadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView chatHeadCancel;

  @NonNull
  public final FloatingActionButton chatHeadSupport;

  /**
   * Holds the same object as rootView, exposed as a public field; bind assigns it by casting the
   * root, not by a lookup.
   */
  @NonNull
  public final RelativeLayout chatheadRelativelayout;

  private ChatheadBinding(@NonNull RelativeLayout rootView, @NonNull TextView chatHeadCancel,
      @NonNull FloatingActionButton chatHeadSupport,
      @NonNull RelativeLayout chatheadRelativelayout) {
    this.rootView = rootView;
    this.chatHeadCancel = chatHeadCancel;
    this.chatHeadSupport = chatHeadSupport;
    this.chatheadRelativelayout = chatheadRelativelayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatheadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatheadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument makes the inflater return the RelativeLayout root, which bind casts
    // twice; attaching is done by hand below.
    View root = inflater.inflate(R.layout.chathead, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatheadBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each missing child breaks out with id set to its id, so the message after the block names
    // it; chatHeadCancel is checked first.
    missingId: {
      id = R.id.chatHeadCancel;
      TextView chatHeadCancel = ViewBindings.findChildViewById(rootView, id);
      if (chatHeadCancel == null) {
        break missingId;
      }

      id = R.id.chatHeadSupport;
      FloatingActionButton chatHeadSupport = ViewBindings.findChildViewById(rootView, id);
      if (chatHeadSupport == null) {
        break missingId;
      }

      // No lookup or null check is needed here: the root is reused directly, so this step can
      // never reach the missing-id path.
      RelativeLayout chatheadRelativelayout = (RelativeLayout) rootView;

      return new ChatheadBinding((RelativeLayout) rootView, chatHeadCancel, chatHeadSupport,
          chatheadRelativelayout);
    }
    // getResourceName turns the failing id into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

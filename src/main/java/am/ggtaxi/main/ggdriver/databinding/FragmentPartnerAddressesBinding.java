/*
 * Binds the partner addresses layout to eight typed child fields under a ConstraintLayout root.
 * These are three card containers, a RecyclerView, three address icons and a ProgressBar. inflate
 * creates the tree and passes its root to bind. bind resolves each child in field order and
 * returns a binding only when all eight are present. If any is absent, it throws and names the
 * first missing id.
 */
package am.ggtaxi.main.ggdriver.databinding;

import am.ggtaxi.main.ggdriver.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentPartnerAddressesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This card, like homeAddressesCardView and workAddressesCardView, is a nested ConstraintLayout
   * found among the root's descendants. It is a separate view from the root returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout addressesCardView;

  @NonNull
  public final RecyclerView addressesRecyclerView;

  @NonNull
  public final ImageView customAddressImv;

  /**
   * This icon is typed as AppCompatImageView while the custom and work icons are plain ImageView.
   * Only this field exposes AppCompat-specific methods without a cast.
   */
  @NonNull
  public final AppCompatImageView homeAddressImv;

  @NonNull
  public final ConstraintLayout homeAddressesCardView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView workAddressImv;

  @NonNull
  public final ConstraintLayout workAddressesCardView;

  private FragmentPartnerAddressesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout addressesCardView,
      @NonNull RecyclerView addressesRecyclerView, @NonNull ImageView customAddressImv,
      @NonNull AppCompatImageView homeAddressImv,
      @NonNull ConstraintLayout homeAddressesCardView, @NonNull ProgressBar progressBar,
      @NonNull ImageView workAddressImv, @NonNull ConstraintLayout workAddressesCardView) {
    this.rootView = rootView;
    this.addressesCardView = addressesCardView;
    this.addressesRecyclerView = addressesRecyclerView;
    this.customAddressImv = customAddressImv;
    this.homeAddressImv = homeAddressImv;
    this.homeAddressesCardView = homeAddressesCardView;
    this.progressBar = progressBar;
    this.workAddressImv = workAddressImv;
    this.workAddressesCardView = workAddressesCardView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPartnerAddressesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPartnerAddressesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching, so the parent only contributes layout
    // parameters. Attaching, if asked for, happens through the separate addView call.
    View root = inflater.inflate(R.layout.fragment_partner_addresses, parent, false);
    // If attachToParent is true while parent is null, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPartnerAddressesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The eight lookups run top to bottom and stop at the first null. For example, if both
    // progressBar and workAddressImv are absent, the break after progressBar leaves id as
    // R.id.progressBar. workAddressImv is then never searched.
    missingId: {
      id = R.id.addressesCardView;
      ConstraintLayout addressesCardView = ViewBindings.findChildViewById(rootView, id);
      if (addressesCardView == null) {
        break missingId;
      }

      id = R.id.addressesRecyclerView;
      RecyclerView addressesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (addressesRecyclerView == null) {
        break missingId;
      }

      id = R.id.customAddressImv;
      ImageView customAddressImv = ViewBindings.findChildViewById(rootView, id);
      if (customAddressImv == null) {
        break missingId;
      }

      id = R.id.homeAddressImv;
      AppCompatImageView homeAddressImv = ViewBindings.findChildViewById(rootView, id);
      if (homeAddressImv == null) {
        break missingId;
      }

      id = R.id.homeAddressesCardView;
      ConstraintLayout homeAddressesCardView = ViewBindings.findChildViewById(rootView, id);
      if (homeAddressesCardView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.workAddressImv;
      ImageView workAddressImv = ViewBindings.findChildViewById(rootView, id);
      if (workAddressImv == null) {
        break missingId;
      }

      id = R.id.workAddressesCardView;
      ConstraintLayout workAddressesCardView = ViewBindings.findChildViewById(rootView, id);
      if (workAddressesCardView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only once every child has been found. A root of
      // another type throws ClassCastException instead of the named error.
      return new FragmentPartnerAddressesBinding((ConstraintLayout) rootView, addressesCardView,
          addressesRecyclerView, customAddressImv, homeAddressImv, homeAddressesCardView,
          progressBar, workAddressImv, workAddressesCardView);
    }
    // id is always the value assigned just before the failing lookup, and getResourceName turns it
    // into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

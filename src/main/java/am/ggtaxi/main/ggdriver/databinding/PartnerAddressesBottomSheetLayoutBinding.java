/*
 * Gives typed access to the views of the partner_addresses_bottom_sheet_layout resource. Both
 * inflate overloads inflate the layout and then call bind. bind looks up nine children by ID in a
 * fixed order and throws a NullPointerException naming the first one that is absent; only when all
 * are found does it build the binding. No view here is optional, so every public field is non-null
 * once an instance exists.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * All nine view fields are final and set only through bind, so an instance's references never
 * change.
 */
public final class PartnerAddressesBottomSheetLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout addressesCardView;

  @NonNull
  public final RecyclerView addressesRecyclerView;

  @NonNull
  public final ImageView customAddressImv;

  @NonNull
  public final AppCompatImageView homeAddressImv;

  @NonNull
  public final ConstraintLayout homeAddressesCardView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView titleTv;

  @NonNull
  public final ImageView workAddressImv;

  @NonNull
  public final ConstraintLayout workAddressesCardView;

  private PartnerAddressesBottomSheetLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout addressesCardView, @NonNull RecyclerView addressesRecyclerView,
      @NonNull ImageView customAddressImv, @NonNull AppCompatImageView homeAddressImv,
      @NonNull ConstraintLayout homeAddressesCardView, @NonNull ProgressBar progressBar,
      @NonNull AppCompatTextView titleTv, @NonNull ImageView workAddressImv,
      @NonNull ConstraintLayout workAddressesCardView) {
    this.rootView = rootView;
    this.addressesCardView = addressesCardView;
    this.addressesRecyclerView = addressesRecyclerView;
    this.customAddressImv = customAddressImv;
    this.homeAddressImv = homeAddressImv;
    this.homeAddressesCardView = homeAddressesCardView;
    this.progressBar = progressBar;
    this.titleTv = titleTv;
    this.workAddressImv = workAddressImv;
    this.workAddressesCardView = workAddressesCardView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartnerAddressesBottomSheetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartnerAddressesBottomSheetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can derive layout params. Attaching is done
    // separately, so bind always gets the layout's own root rather than parent.
    View root = inflater.inflate(R.layout.partner_addresses_bottom_sheet_layout, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartnerAddressesBottomSheetLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each lookup, so a break out of this block carries the ID of the view that
    // was not found.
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

      id = R.id.titleTv;
      AppCompatTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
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

      // The cast assumes the layout root is a ConstraintLayout, matching the rootView field and
      // the return type of getRoot.
      return new PartnerAddressesBottomSheetLayoutBinding((ConstraintLayout) rootView,
          addressesCardView, addressesRecyclerView, customAddressImv, homeAddressImv,
          homeAddressesCardView, progressBar, titleTv, workAddressImv, workAddressesCardView);
    }
    // Only reached via break. For example, if workAddressImv is missing, every lookup before it
    // succeeds and id still holds R.id.workAddressImv when the message is built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

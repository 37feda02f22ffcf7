/*
 * Binds the fragment_new_order_dialog layout to typed references for its ConstraintLayout root and
 * 26 child views, among them a Mapbox MapView, a RecyclerView, a ProgressBar and two Guidelines.
 * inflate always inflates detached, optionally adds the root to parent, and passes it to bind.
 * bind looks up the required children in a fixed order and ends with a NullPointerException naming
 * the first one that is absent. Three others, clProgressDestContainer, clTypeCommentContainer and
 * divGuide, are looked up without that check and may be null. The binding only stores references,
 * which the private constructor sets once.
 */
package am.ggtaxi.main.ggdriver.databinding;

import am.ggtaxi.main.ggdriver.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mapbox.maps.MapView;

public final class FragmentNewOrderDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as plain View, so code that needs a specific widget type must cast it; the same holds
   * for clOrderDetails and tvOrderSkip.
   */
  @NonNull
  public final View addressLineView;

  @NonNull
  public final ConstraintLayout clOrderAddressDest;

  @NonNull
  public final ConstraintLayout clOrderComment;

  @NonNull
  public final ConstraintLayout clOrderConfirm;

  /**
   * Typed only as View, so bind accepts a view of any class at R.id.cl_order_details.
   */
  @NonNull
  public final View clOrderDetails;

  @NonNull
  public final LinearLayout clOrderMinFare;

  /**
   * Null when the inflated layout has no R.id.cl_progress_dest_container. Unlike the required
   * containers around it, its absence does not make bind fail.
   */
  @Nullable
  public final ConstraintLayout clProgressDestContainer;

  /**
   * Null when the layout lacks R.id.cl_type_comment_container, so callers must check it before
   * use.
   */
  @Nullable
  public final ConstraintLayout clTypeCommentContainer;

  /**
   * May be null, while progressGuide, of the same type, is required; code that uses divGuide must
   * handle null.
   */
  @Nullable
  public final Guideline divGuide;

  @NonNull
  public final ImageView dropOffAddressIv;

  @NonNull
  public final AppCompatTextView dropOffAddressTv;

  @NonNull
  public final LinearLayout newOrderInfoContainer;

  @NonNull
  public final MapView newOrderMapView;

  @NonNull
  public final ProgressBar orderProgressBar;

  @NonNull
  public final ImageView pickupAddressIv;

  @NonNull
  public final AppCompatTextView pickupAddressTv;

  @NonNull
  public final TextView pickupDistanceInfo;

  /**
   * Required: if R.id.progress_guide is absent, bind throws, even though the optional divGuide may
   * be missing without error.
   */
  @NonNull
  public final Guideline progressGuide;

  @NonNull
  public final RecyclerView rvOrderOptions;

  @NonNull
  public final LinearLayout stopContainer;

  @NonNull
  public final AppCompatTextView tvConfirmOrder;

  @NonNull
  public final AppCompatTextView tvOrderCommentDesc;

  @NonNull
  public final AppCompatTextView tvOrderCommentTitle;

  @NonNull
  public final TextView tvOrderFareValue;

  /**
   * Typed only as View, so bind accepts any view class that has R.id.tv_order_skip.
   */
  @NonNull
  public final View tvOrderSkip;

  @NonNull
  public final AppCompatTextView tvOrderType;

  private FragmentNewOrderDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull View addressLineView, @NonNull ConstraintLayout clOrderAddressDest,
      @NonNull ConstraintLayout clOrderComment, @NonNull ConstraintLayout clOrderConfirm,
      @NonNull View clOrderDetails, @NonNull LinearLayout clOrderMinFare,
      @Nullable ConstraintLayout clProgressDestContainer,
      @Nullable ConstraintLayout clTypeCommentContainer, @Nullable Guideline divGuide,
      @NonNull ImageView dropOffAddressIv, @NonNull AppCompatTextView dropOffAddressTv,
      @NonNull LinearLayout newOrderInfoContainer, @NonNull MapView newOrderMapView,
      @NonNull ProgressBar orderProgressBar, @NonNull ImageView pickupAddressIv,
      @NonNull AppCompatTextView pickupAddressTv, @NonNull TextView pickupDistanceInfo,
      @NonNull Guideline progressGuide, @NonNull RecyclerView rvOrderOptions,
      @NonNull LinearLayout stopContainer, @NonNull AppCompatTextView tvConfirmOrder,
      @NonNull AppCompatTextView tvOrderCommentDesc, @NonNull AppCompatTextView tvOrderCommentTitle,
      @NonNull TextView tvOrderFareValue, @NonNull View tvOrderSkip,
      @NonNull AppCompatTextView tvOrderType) {
    this.rootView = rootView;
    this.addressLineView = addressLineView;
    this.clOrderAddressDest = clOrderAddressDest;
    this.clOrderComment = clOrderComment;
    this.clOrderConfirm = clOrderConfirm;
    this.clOrderDetails = clOrderDetails;
    this.clOrderMinFare = clOrderMinFare;
    this.clProgressDestContainer = clProgressDestContainer;
    this.clTypeCommentContainer = clTypeCommentContainer;
    this.divGuide = divGuide;
    this.dropOffAddressIv = dropOffAddressIv;
    this.dropOffAddressTv = dropOffAddressTv;
    this.newOrderInfoContainer = newOrderInfoContainer;
    this.newOrderMapView = newOrderMapView;
    this.orderProgressBar = orderProgressBar;
    this.pickupAddressIv = pickupAddressIv;
    this.pickupAddressTv = pickupAddressTv;
    this.pickupDistanceInfo = pickupDistanceInfo;
    this.progressGuide = progressGuide;
    this.rvOrderOptions = rvOrderOptions;
    this.stopContainer = stopContainer;
    this.tvConfirmOrder = tvConfirmOrder;
    this.tvOrderCommentDesc = tvOrderCommentDesc;
    this.tvOrderCommentTitle = tvOrderCommentTitle;
    this.tvOrderFareValue = tvOrderFareValue;
    this.tvOrderSkip = tvOrderSkip;
    this.tvOrderType = tvOrderType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewOrderDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root that the caller must attach or host itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewOrderDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, and parent only supplies layout parameters. attachToParent true
    // with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.fragment_new_order_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewOrderDialogBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.addressLineView;
      // findChildViewById takes its type from the assignment target. A View target accepts any
      // widget, while a typed target such as ConstraintLayout below throws ClassCastException at
      // the assignment when the widget's class does not match.
      View addressLineView = ViewBindings.findChildViewById(rootView, id);
      if (addressLineView == null) {
        break missingId;
      }

      id = R.id.cl_order_address_dest;
      ConstraintLayout clOrderAddressDest = ViewBindings.findChildViewById(rootView, id);
      if (clOrderAddressDest == null) {
        break missingId;
      }

      id = R.id.cl_order_comment;
      ConstraintLayout clOrderComment = ViewBindings.findChildViewById(rootView, id);
      if (clOrderComment == null) {
        break missingId;
      }

      id = R.id.cl_order_confirm;
      ConstraintLayout clOrderConfirm = ViewBindings.findChildViewById(rootView, id);
      if (clOrderConfirm == null) {
        break missingId;
      }

      id = R.id.cl_order_details;
      View clOrderDetails = ViewBindings.findChildViewById(rootView, id);
      if (clOrderDetails == null) {
        break missingId;
      }

      id = R.id.cl_order_min_fare;
      LinearLayout clOrderMinFare = ViewBindings.findChildViewById(rootView, id);
      if (clOrderMinFare == null) {
        break missingId;
      }

      // These three lookups skip both the id assignment and the null check, so a missing view
      // leaves the field null instead of ending bind. id keeps R.id.cl_order_min_fare until the
      // dropOffAddressIv step sets its own id before checking.
      ConstraintLayout clProgressDestContainer = ViewBindings.findChildViewById(rootView,
          R.id.cl_progress_dest_container);

      ConstraintLayout clTypeCommentContainer = ViewBindings.findChildViewById(rootView,
          R.id.cl_type_comment_container);

      Guideline divGuide = ViewBindings.findChildViewById(rootView, R.id.div_guide);

      id = R.id.dropOffAddressIv;
      ImageView dropOffAddressIv = ViewBindings.findChildViewById(rootView, id);
      if (dropOffAddressIv == null) {
        break missingId;
      }

      id = R.id.dropOffAddressTv;
      AppCompatTextView dropOffAddressTv = ViewBindings.findChildViewById(rootView, id);
      if (dropOffAddressTv == null) {
        break missingId;
      }

      id = R.id.newOrderInfoContainer;
      LinearLayout newOrderInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (newOrderInfoContainer == null) {
        break missingId;
      }

      id = R.id.new_order_map_view;
      // Found like any other required child; without R.id.new_order_map_view the block breaks
      // here, and the ids after it are never tried.
      MapView newOrderMapView = ViewBindings.findChildViewById(rootView, id);
      if (newOrderMapView == null) {
        break missingId;
      }

      id = R.id.order_progress_bar;
      ProgressBar orderProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (orderProgressBar == null) {
        break missingId;
      }

      id = R.id.pickupAddressIv;
      ImageView pickupAddressIv = ViewBindings.findChildViewById(rootView, id);
      if (pickupAddressIv == null) {
        break missingId;
      }

      id = R.id.pickupAddressTv;
      AppCompatTextView pickupAddressTv = ViewBindings.findChildViewById(rootView, id);
      if (pickupAddressTv == null) {
        break missingId;
      }

      id = R.id.pickupDistanceInfo;
      TextView pickupDistanceInfo = ViewBindings.findChildViewById(rootView, id);
      if (pickupDistanceInfo == null) {
        break missingId;
      }

      id = R.id.progress_guide;
      Guideline progressGuide = ViewBindings.findChildViewById(rootView, id);
      if (progressGuide == null) {
        break missingId;
      }

      id = R.id.rv_order_options;
      RecyclerView rvOrderOptions = ViewBindings.findChildViewById(rootView, id);
      if (rvOrderOptions == null) {
        break missingId;
      }

      id = R.id.stopContainer;
      LinearLayout stopContainer = ViewBindings.findChildViewById(rootView, id);
      if (stopContainer == null) {
        break missingId;
      }

      id = R.id.tv_confirm_order;
      AppCompatTextView tvConfirmOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmOrder == null) {
        break missingId;
      }

      id = R.id.tv_order_comment_desc;
      AppCompatTextView tvOrderCommentDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderCommentDesc == null) {
        break missingId;
      }

      id = R.id.tv_order_comment_title;
      AppCompatTextView tvOrderCommentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderCommentTitle == null) {
        break missingId;
      }

      id = R.id.tv_order_fare_value;
      TextView tvOrderFareValue = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderFareValue == null) {
        break missingId;
      }

      id = R.id.tv_order_skip;
      View tvOrderSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderSkip == null) {
        break missingId;
      }

      id = R.id.tv_order_type;
      AppCompatTextView tvOrderType = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderType == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly. Several share a type,
      // such as the AppCompatTextViews and the LinearLayouts, so a swapped pair would still
      // compile but put the wrong view in a field. The cast requires rootView to be the layout's
      // ConstraintLayout root.
      return new FragmentNewOrderDialogBinding((ConstraintLayout) rootView, addressLineView,
          clOrderAddressDest, clOrderComment, clOrderConfirm, clOrderDetails, clOrderMinFare,
          clProgressDestContainer, clTypeCommentContainer, divGuide, dropOffAddressIv,
          dropOffAddressTv, newOrderInfoContainer, newOrderMapView, orderProgressBar,
          pickupAddressIv, pickupAddressTv, pickupDistanceInfo, progressGuide, rvOrderOptions,
          stopContainer, tvConfirmOrder, tvOrderCommentDesc, tvOrderCommentTitle, tvOrderFareValue,
          tvOrderSkip, tvOrderType);
    }
    // Suppose every view through tv_order_fare_value is present but tv_order_skip is absent. Then
    // id equals R.id.tv_order_skip here and the message ends with that entry name. A missing
    // optional view such as div_guide never leads to this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

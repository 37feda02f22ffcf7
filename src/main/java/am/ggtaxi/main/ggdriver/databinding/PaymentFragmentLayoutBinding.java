/*
 * Collects the views of the payment_fragment_layout resource, ten children plus the root, into
 * final fields of one binding object. Callers either inflate, which builds the tree and then binds
 * it, or call bind on a tree they already have. bind searches for the ten child IDs in a fixed
 * order, stops at the first one not found and throws a NullPointerException carrying that ID's
 * resource name. The root itself is cast to ConstraintLayout.
 */
package am.ggtaxi.main.ggdriver.databinding;

import am.ggtaxi.main.ggdriver.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Every field is non-null after construction, because bind rejects the tree before calling the
 * constructor if any child is absent.
 */
public final class PaymentFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout addBalanceLayout;

  @NonNull
  public final RecyclerView balanceListView;

  @NonNull
  public final RelativeLayout balanceRelLayout;

  @NonNull
  public final LinearLayout balanceStatusLayout;

  @NonNull
  public final TextView balanceStatusTv;

  @NonNull
  public final ProgressBar homeProgressId;

  @NonNull
  public final Button loadBalanceBtn;

  @NonNull
  public final ProgressBar paymentProgress;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textViewBalanceTotal;

  private PaymentFragmentLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout addBalanceLayout, @NonNull RecyclerView balanceListView,
      @NonNull RelativeLayout balanceRelLayout, @NonNull LinearLayout balanceStatusLayout,
      @NonNull TextView balanceStatusTv, @NonNull ProgressBar homeProgressId,
      @NonNull Button loadBalanceBtn, @NonNull ProgressBar paymentProgress,
      @NonNull TextView textView, @NonNull TextView textViewBalanceTotal) {
    this.rootView = rootView;
    this.addBalanceLayout = addBalanceLayout;
    this.balanceListView = balanceListView;
    this.balanceRelLayout = balanceRelLayout;
    this.balanceStatusLayout = balanceStatusLayout;
    this.balanceStatusTv = balanceStatusTv;
    this.homeProgressId = homeProgressId;
    this.loadBalanceBtn = loadBalanceBtn;
    this.paymentProgress = paymentProgress;
    this.textView = textView;
    this.textViewBalanceTotal = textViewBalanceTotal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the layout root, not parent, comes back and can be
    // passed to bind.
    View root = inflater.inflate(R.layout.payment_fragment_layout, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose descendants carry all ten IDs below, whether inflate created it or
   * not.
   */
  @NonNull
  public static PaymentFragmentLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is assigned before each search, so leaving this block by break keeps the ID of the view
    // that was not found.
    missingId: {
      id = R.id.add_balance_layout;
      LinearLayout addBalanceLayout = ViewBindings.findChildViewById(rootView, id);
      if (addBalanceLayout == null) {
        break missingId;
      }

      id = R.id.balance_list_view;
      RecyclerView balanceListView = ViewBindings.findChildViewById(rootView, id);
      if (balanceListView == null) {
        break missingId;
      }

      id = R.id.balance_rel_layout;
      RelativeLayout balanceRelLayout = ViewBindings.findChildViewById(rootView, id);
      if (balanceRelLayout == null) {
        break missingId;
      }

      id = R.id.balance_status_layout;
      LinearLayout balanceStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (balanceStatusLayout == null) {
        break missingId;
      }

      id = R.id.balance_status_tv;
      TextView balanceStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (balanceStatusTv == null) {
        break missingId;
      }

      id = R.id.home_progress_id;
      ProgressBar homeProgressId = ViewBindings.findChildViewById(rootView, id);
      if (homeProgressId == null) {
        break missingId;
      }

      id = R.id.load_balance_btn;
      Button loadBalanceBtn = ViewBindings.findChildViewById(rootView, id);
      if (loadBalanceBtn == null) {
        break missingId;
      }

      id = R.id.payment_progress;
      ProgressBar paymentProgress = ViewBindings.findChildViewById(rootView, id);
      if (paymentProgress == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textViewBalanceTotal;
      TextView textViewBalanceTotal = ViewBindings.findChildViewById(rootView, id);
      if (textViewBalanceTotal == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed, matching getRoot's return
      // type.
      return new PaymentFragmentLayoutBinding((ConstraintLayout) rootView, addBalanceLayout,
          balanceListView, balanceRelLayout, balanceStatusLayout, balanceStatusTv, homeProgressId,
          loadBalanceBtn, paymentProgress, textView, textViewBalanceTotal);
    }
    // Only reached through a break. If load_balance_btn were missing, the six lookups before it
    // would succeed, id would be left as R.id.load_balance_btn, and its resource name would end
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

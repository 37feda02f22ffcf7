/*
 * Holds typed references to the views of the order_invoice_layout resource, so callers reach each
 * child through a field instead of repeated lookups. Both inflate overloads build the tree and
 * then call bind. bind looks up each child by ID in a fixed order, stops at the first required
 * view that is absent and throws with that ID's resource name. Otherwise it passes all views to
 * the private constructor. The charge_tv view is the one exception: bind accepts its absence, so
 * chargeTv may be null and callers must check it before use.
 */
package am.ggtaxi.main.ggdriver.databinding;

import am.ggtaxi.main.ggdriver.R;
import am.ggtaxi.main.ggdriver.views.AVLoadingIndicatorView;
import am.ggtaxi.main.ggdriver.views.amountview.CurrencyTextView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind, because the constructor is private. All fields are final, so a
 * binding keeps the same view references for its whole life.
 */
public final class OrderInvoiceLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Null when the bound tree has no charge_tv child. bind fails on no other missing view, which
   * makes this the only field a caller must null-check.
   */
  @Nullable
  public final TextView chargeTv;

  @NonNull
  public final ConstraintLayout chargingLayout;

  @NonNull
  public final Button doneBtn;

  @NonNull
  public final CardView invoiceCard;

  @NonNull
  public final LinearLayout invoiceDoneContainer;

  @NonNull
  public final ConstraintLayout invoiceListLayout;

  @NonNull
  public final RecyclerView invoiceListView;

  @NonNull
  public final TextView odTitleTV;

  @NonNull
  public final AVLoadingIndicatorView paymentProgressBar;

  @NonNull
  public final ConstraintLayout paymentResultLayout;

  @NonNull
  public final CardView paymentStatusBgLayout;

  @NonNull
  public final AppCompatImageView paymentStatusImageView;

  @NonNull
  public final ConstraintLayout paymentStatusLayout;

  @NonNull
  public final AppCompatTextView paymentStatusTV;

  @NonNull
  public final AppCompatRatingBar ratingBar;

  @NonNull
  public final Button retryBtn;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final View totalDivider;

  @NonNull
  public final CurrencyTextView totalFareValueTV;

  private OrderInvoiceLayoutBinding(@NonNull ConstraintLayout rootView,
      @Nullable TextView chargeTv, @NonNull ConstraintLayout chargingLayout,
      @NonNull Button doneBtn, @NonNull CardView invoiceCard,
      @NonNull LinearLayout invoiceDoneContainer, @NonNull ConstraintLayout invoiceListLayout,
      @NonNull RecyclerView invoiceListView, @NonNull TextView odTitleTV,
      @NonNull AVLoadingIndicatorView paymentProgressBar,
      @NonNull ConstraintLayout paymentResultLayout, @NonNull CardView paymentStatusBgLayout,
      @NonNull AppCompatImageView paymentStatusImageView,
      @NonNull ConstraintLayout paymentStatusLayout, @NonNull AppCompatTextView paymentStatusTV,
      @NonNull AppCompatRatingBar ratingBar, @NonNull Button retryBtn, @NonNull TextView textView4,
      @NonNull View totalDivider, @NonNull CurrencyTextView totalFareValueTV) {
    this.rootView = rootView;
    this.chargeTv = chargeTv;
    this.chargingLayout = chargingLayout;
    this.doneBtn = doneBtn;
    this.invoiceCard = invoiceCard;
    this.invoiceDoneContainer = invoiceDoneContainer;
    this.invoiceListLayout = invoiceListLayout;
    this.invoiceListView = invoiceListView;
    this.odTitleTV = odTitleTV;
    this.paymentProgressBar = paymentProgressBar;
    this.paymentResultLayout = paymentResultLayout;
    this.paymentStatusBgLayout = paymentStatusBgLayout;
    this.paymentStatusImageView = paymentStatusImageView;
    this.paymentStatusLayout = paymentStatusLayout;
    this.paymentStatusTV = paymentStatusTV;
    this.ratingBar = ratingBar;
    this.retryBtn = retryBtn;
    this.textView4 = textView4;
    this.totalDivider = totalDivider;
    this.totalFareValueTV = totalFareValueTV;
  }

  /**
   * Returns the same view bind received, already narrowed to ConstraintLayout by the cast in bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderInvoiceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the root gets no layout params derived from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderInvoiceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root rather than
    // parent, which bind needs. Passing parent still lets the inflater derive layout params from
    // it.
    View root = inflater.inflate(R.layout.order_invoice_layout, parent, false);
    // When attachToParent is true the caller must supply a non-null parent, because addView is
    // called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind only searches beneath the view it is given, so the lookup is the same whether or not
    // the root was just attached.
    return bind(root);
  }

  @NonNull
  public static OrderInvoiceLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each required lookup stores its ID in id before searching. Breaking out of this labelled
    // block therefore leaves id naming the first missing view, which the code after the block
    // reports.
    missingId: {
      // charge_tv is optional in this layout
      TextView chargeTv = ViewBindings.findChildViewById(rootView, R.id.charge_tv);

      // Required views are checked one by one in this order. When several are missing, only the
      // first one that fails is named in the exception.
      id = R.id.chargingLayout;
      ConstraintLayout chargingLayout = ViewBindings.findChildViewById(rootView, id);
      if (chargingLayout == null) {
        break missingId;
      }

      id = R.id.doneBtn;
      Button doneBtn = ViewBindings.findChildViewById(rootView, id);
      if (doneBtn == null) {
        break missingId;
      }

      id = R.id.invoiceCard;
      CardView invoiceCard = ViewBindings.findChildViewById(rootView, id);
      if (invoiceCard == null) {
        break missingId;
      }

      id = R.id.invoiceDoneContainer;
      LinearLayout invoiceDoneContainer = ViewBindings.findChildViewById(rootView, id);
      if (invoiceDoneContainer == null) {
        break missingId;
      }

      id = R.id.invoiceListLayout;
      ConstraintLayout invoiceListLayout = ViewBindings.findChildViewById(rootView, id);
      if (invoiceListLayout == null) {
        break missingId;
      }

      id = R.id.invoiceListView;
      RecyclerView invoiceListView = ViewBindings.findChildViewById(rootView, id);
      if (invoiceListView == null) {
        break missingId;
      }

      id = R.id.odTitleTV;
      TextView odTitleTV = ViewBindings.findChildViewById(rootView, id);
      if (odTitleTV == null) {
        break missingId;
      }

      id = R.id.paymentProgressBar;
      AVLoadingIndicatorView paymentProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (paymentProgressBar == null) {
        break missingId;
      }

      id = R.id.paymentResultLayout;
      ConstraintLayout paymentResultLayout = ViewBindings.findChildViewById(rootView, id);
      if (paymentResultLayout == null) {
        break missingId;
      }

      id = R.id.paymentStatusBgLayout;
      CardView paymentStatusBgLayout = ViewBindings.findChildViewById(rootView, id);
      if (paymentStatusBgLayout == null) {
        break missingId;
      }

      id = R.id.paymentStatusImageView;
      AppCompatImageView paymentStatusImageView = ViewBindings.findChildViewById(rootView, id);
      if (paymentStatusImageView == null) {
        break missingId;
      }

      id = R.id.paymentStatusLayout;
      ConstraintLayout paymentStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (paymentStatusLayout == null) {
        break missingId;
      }

      id = R.id.paymentStatusTV;
      AppCompatTextView paymentStatusTV = ViewBindings.findChildViewById(rootView, id);
      if (paymentStatusTV == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      AppCompatRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.retryBtn;
      Button retryBtn = ViewBindings.findChildViewById(rootView, id);
      if (retryBtn == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.totalDivider;
      View totalDivider = ViewBindings.findChildViewById(rootView, id);
      if (totalDivider == null) {
        break missingId;
      }

      id = R.id.totalFareValueTV;
      CurrencyTextView totalFareValueTV = ViewBindings.findChildViewById(rootView, id);
      if (totalFareValueTV == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout. Any other root type fails here with a
      // ClassCastException, even after every lookup has succeeded.
      return new OrderInvoiceLayoutBinding((ConstraintLayout) rootView, chargeTv, chargingLayout,
          doneBtn, invoiceCard, invoiceDoneContainer, invoiceListLayout, invoiceListView, odTitleTV,
          paymentProgressBar, paymentResultLayout, paymentStatusBgLayout, paymentStatusImageView,
          paymentStatusLayout, paymentStatusTV, ratingBar, retryBtn, textView4, totalDivider,
          totalFareValueTV);
    }
    // Reached only through a break, so id holds the ID of the first missing required view.
    // getResourceName turns that number into its full package:type/entry name for the message, so
    // a missing retryBtn is reported by name rather than by its integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view fails here at bind time, instead of leaving a null field that would
    // fail later at first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

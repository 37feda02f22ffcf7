/*
 * Holds typed references into a list_item_balance row: the cash amount, payment date and source
 * text views under a LinearLayout root. Callers either inflate a row through one of the inflate
 * overloads or wrap an existing row view with bind. Each path yields a binding only when all three
 * text views are present, and otherwise throws naming the first one missing.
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

public final class ListItemBalanceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cashTv;

  @NonNull
  public final TextView paymentDateTv;

  @NonNull
  public final TextView sourceTv;

  private ListItemBalanceBinding(@NonNull LinearLayout rootView, @NonNull TextView cashTv,
      @NonNull TextView paymentDateTv, @NonNull TextView sourceTv) {
    this.rootView = rootView;
    this.cashTv = cashTv;
    this.paymentDateTv = paymentDateTv;
    this.sourceTv = sourceTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemBalanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent with attachToParent false gives the row LayoutParams from that parent and
   * leaves adding it to the caller. With true, parent must be non-null, because addView is called
   * on it.
   */
  @NonNull
  public static ListItemBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_balance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemBalanceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The lookups stop at the first absence. If cash_tv is present but payment_date_tv and
      // source_tv are both missing, the message names payment_date_tv.
      id = R.id.cash_tv;
      TextView cashTv = ViewBindings.findChildViewById(rootView, id);
      if (cashTv == null) {
        break missingId;
      }

      id = R.id.payment_date_tv;
      TextView paymentDateTv = ViewBindings.findChildViewById(rootView, id);
      if (paymentDateTv == null) {
        break missingId;
      }

      id = R.id.source_tv;
      TextView sourceTv = ViewBindings.findChildViewById(rootView, id);
      if (sourceTv == null) {
        break missingId;
      }

      // The cast assumes the row's root is a LinearLayout. Any other root type throws
      // ClassCastException here.
      return new ListItemBalanceBinding((LinearLayout) rootView, cashTv, paymentDateTv, sourceTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

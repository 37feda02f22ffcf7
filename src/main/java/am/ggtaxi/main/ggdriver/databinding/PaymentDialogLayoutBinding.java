/*
 * Binds the three children of the payment_dialog_layout resource under a LinearLayout root: an
 * amount EditText, a currency TextView and a RecyclerView. inflate creates the tree and hands it
 * to bind, which checks each view in turn and throws with the first missing ID's resource name. As
 * a result, an instance always has all three fields set.
 */
package am.ggtaxi.main.ggdriver.databinding;

import am.ggtaxi.main.ggdriver.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PaymentDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText amountEditText;

  @NonNull
  public final TextView currencyTv;

  @NonNull
  public final RecyclerView paymentListRecView;

  private PaymentDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull EditText amountEditText, @NonNull TextView currencyTv,
      @NonNull RecyclerView paymentListRecView) {
    this.rootView = rootView;
    this.amountEditText = amountEditText;
    this.currencyTv = currencyTv;
    this.paymentListRecView = paymentListRecView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root, which bind needs.
    // Attaching, when asked for, is done by addView right after.
    View root = inflater.inflate(R.layout.payment_dialog_layout, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentDialogLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup records its ID first, so a break names the missing view in the exception below.
    missingId: {
      id = R.id.amount_edit_text;
      EditText amountEditText = ViewBindings.findChildViewById(rootView, id);
      if (amountEditText == null) {
        break missingId;
      }

      id = R.id.currency_tv;
      TextView currencyTv = ViewBindings.findChildViewById(rootView, id);
      if (currencyTv == null) {
        break missingId;
      }

      id = R.id.payment_list_rec_view;
      RecyclerView paymentListRecView = ViewBindings.findChildViewById(rootView, id);
      if (paymentListRecView == null) {
        break missingId;
      }

      // The root passed in must be a LinearLayout, or this cast throws.
      return new PaymentDialogLayoutBinding((LinearLayout) rootView, amountEditText, currencyTv,
          paymentListRecView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

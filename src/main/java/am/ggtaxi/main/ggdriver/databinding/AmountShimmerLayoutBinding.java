/*
 * Wraps the amount shimmer layout: inflate builds it detached from its resource, bind finds the
 * single text child and pairs it with the LinearLayout root, and getRoot returns that root. A
 * missing text child makes bind throw rather than return a partial binding.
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

public final class AmountShimmerLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView shimmerExampleTv;

  private AmountShimmerLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView shimmerExampleTv) {
    this.rootView = rootView;
    this.shimmerExampleTv = shimmerExampleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AmountShimmerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AmountShimmerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the LinearLayout root itself, which bind casts; the
    // parent receives it afterwards only when attachToParent is true.
    View root = inflater.inflate(R.layout.amount_shimmer_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AmountShimmerLayoutBinding bind(@NonNull View rootView) {
    // With only one child to find, the failure check sits inline and uses the constant id
    // directly, with no labeled block or id variable.
    TextView shimmerExampleTv = ViewBindings.findChildViewById(rootView, R.id.shimmer_example_tv);
    if (shimmerExampleTv == null) {
      String missingId = rootView.getResources().getResourceName(R.id.shimmer_example_tv);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a LinearLayout, or this cast throws ClassCastException.
    return new AmountShimmerLayoutBinding((LinearLayout) rootView, shimmerExampleTv);
  }
}

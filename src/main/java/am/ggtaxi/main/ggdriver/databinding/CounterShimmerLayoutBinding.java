/*
 * Binds counter_shimmer_layout, whose ConstraintLayout root holds a single required text view,
 * shimmerExampleTv. Both inflate overloads build the tree and delegate to bind. bind looks up that
 * child and either returns the binding or throws a NullPointerException naming the missing id.
 */
package am.ggtaxi.main.ggdriver.databinding;

import am.ggtaxi.main.ggdriver.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CounterShimmerLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView shimmerExampleTv;

  private CounterShimmerLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView shimmerExampleTv) {
    this.rootView = rootView;
    this.shimmerExampleTv = shimmerExampleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CounterShimmerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CounterShimmerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and then adding by hand keeps the layout's own root as the view
    // passed to bind. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.counter_shimmer_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CounterShimmerLayoutBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id, so the error can name it.
    int id;
    missingId: {
      id = R.id.shimmer_example_tv;
      TextView shimmerExampleTv = ViewBindings.findChildViewById(rootView, id);
      if (shimmerExampleTv == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new CounterShimmerLayoutBinding((ConstraintLayout) rootView, shimmerExampleTv);
    }
    // shimmer_example_tv is the only lookup, so it is the only id this message can name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

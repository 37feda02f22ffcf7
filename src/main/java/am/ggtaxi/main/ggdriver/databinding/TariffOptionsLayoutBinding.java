/*
 * Gives typed access to the progress bar and the mTariffOptionsRV list in the
 * tariff_options_layout layout, whose root is a ConstraintLayout. The root from inflate, or any
 * view a caller already holds, goes to bind. bind checks both children in order and builds the
 * binding only when both exist.
 */
package am.ggtaxi.main.ggdriver.databinding;

import am.ggtaxi.main.ggdriver.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TariffOptionsLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar homeProgressId;

  @NonNull
  public final RecyclerView mTariffOptionsRV;

  private TariffOptionsLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar homeProgressId, @NonNull RecyclerView mTariffOptionsRV) {
    this.rootView = rootView;
    this.homeProgressId = homeProgressId;
    this.mTariffOptionsRV = mTariffOptionsRV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TariffOptionsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent: the root is returned detached and gets no layout
    // parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TariffOptionsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tariff_options_layout, parent, false);
    // This needs a non-null parent; the root is added only after being inflated detached, so the
    // returned binding still points at the layout's own root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TariffOptionsLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing is reported.
    int id;
    missingId: {
      id = R.id.home_progress_id;
      ProgressBar homeProgressId = ViewBindings.findChildViewById(rootView, id);
      if (homeProgressId == null) {
        break missingId;
      }

      id = R.id.mTariffOptionsRV;
      RecyclerView mTariffOptionsRV = ViewBindings.findChildViewById(rootView, id);
      if (mTariffOptionsRV == null) {
        break missingId;
      }

      return new TariffOptionsLayoutBinding((ConstraintLayout) rootView, homeProgressId,
          mTariffOptionsRV);
    }
    // id names the failed lookup; with mTariffOptionsRV absent it is R.id.mTariffOptionsRV, which
    // is turned here into its full resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the progress bar and the RecyclerView in the tariff_layout layout, whose
 * root is a ConstraintLayout. inflate builds the view tree and hands its root to bind. bind
 * resolves each child by ID and either returns a binding with fixed references or throws, naming
 * the missing view.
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

public final class TariffLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar homeProgressId;

  @NonNull
  public final RecyclerView tariffDisplayNameRv;

  private TariffLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar homeProgressId, @NonNull RecyclerView tariffDisplayNameRv) {
    this.rootView = rootView;
    this.homeProgressId = homeProgressId;
    this.tariffDisplayNameRv = tariffDisplayNameRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TariffLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TariffLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so the call returns the inflated ConstraintLayout rather than the
    // parent; the optional attach happens on the next lines.
    View root = inflater.inflate(R.layout.tariff_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TariffLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing is reported.
    int id;
    missingId: {
      id = R.id.home_progress_id;
      ProgressBar homeProgressId = ViewBindings.findChildViewById(rootView, id);
      if (homeProgressId == null) {
        break missingId;
      }

      id = R.id.tariff_display_name_rv;
      RecyclerView tariffDisplayNameRv = ViewBindings.findChildViewById(rootView, id);
      if (tariffDisplayNameRv == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; the cast requires the root passed to bind to be
      // a ConstraintLayout, otherwise ClassCastException is thrown.
      return new TariffLayoutBinding((ConstraintLayout) rootView, homeProgressId,
          tariffDisplayNameRv);
    }
    // The message uses the full resource name of the last ID tried, for example home_progress_id
    // if the progress bar is absent, because the first failure stops the search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

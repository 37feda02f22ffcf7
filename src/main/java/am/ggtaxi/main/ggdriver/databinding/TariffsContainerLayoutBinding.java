/*
 * Gives typed access to a TabLayout and a ViewPager2 in the tariffs_container_layout layout, whose
 * root is a ConstraintLayout. inflate produces the view tree, and bind resolves both children by
 * ID. A binding therefore exists only when both the tab strip and the pager are present; nothing
 * here connects the two.
 */
package am.ggtaxi.main.ggdriver.databinding;

import am.ggtaxi.main.ggdriver.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class TariffsContainerLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout mTariffTabLayout;

  @NonNull
  public final ViewPager2 mViewPager;

  private TariffsContainerLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout mTariffTabLayout, @NonNull ViewPager2 mViewPager) {
    this.rootView = rootView;
    this.mTariffTabLayout = mTariffTabLayout;
    this.mViewPager = mViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TariffsContainerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TariffsContainerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so the returned root is the layout's ConstraintLayout;
    // addView follows only when asked, and parent must then be non-null.
    View root = inflater.inflate(R.layout.tariffs_container_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TariffsContainerLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing is reported.
    int id;
    missingId: {
      id = R.id.mTariffTabLayout;
      TabLayout mTariffTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (mTariffTabLayout == null) {
        break missingId;
      }

      id = R.id.mViewPager;
      ViewPager2 mViewPager = ViewBindings.findChildViewById(rootView, id);
      if (mViewPager == null) {
        break missingId;
      }

      return new TariffsContainerLayoutBinding((ConstraintLayout) rootView, mTariffTabLayout,
          mViewPager);
    }
    // Reached by break with id set to the failed lookup, for example mViewPager when the tab
    // layout exists but the pager does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

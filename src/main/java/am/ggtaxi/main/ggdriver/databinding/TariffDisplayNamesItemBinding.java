/*
 * Gives typed access to the title text and the nested RecyclerView of the
 * tariff_display_names_item layout, whose root is a LinearLayout. Inflating goes through bind,
 * which looks up both children, fails on the first absent one and otherwise builds a binding whose
 * fields are set once.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TariffDisplayNamesItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemDisplayNameTv;

  @NonNull
  public final RecyclerView tariffList;

  private TariffDisplayNamesItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemDisplayNameTv, @NonNull RecyclerView tariffList) {
    this.rootView = rootView;
    this.itemDisplayNameTv = itemDisplayNameTv;
    this.tariffList = tariffList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TariffDisplayNamesItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without a parent's layout parameters and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TariffDisplayNamesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the new root itself, which bind needs; when
    // attachToParent is true the root is added to parent, which then must not be null.
    View root = inflater.inflate(R.layout.tariff_display_names_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TariffDisplayNamesItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing is reported.
    int id;
    missingId: {
      id = R.id.item_display_name_tv;
      TextView itemDisplayNameTv = ViewBindings.findChildViewById(rootView, id);
      if (itemDisplayNameTv == null) {
        break missingId;
      }

      id = R.id.tariff_list;
      RecyclerView tariffList = ViewBindings.findChildViewById(rootView, id);
      if (tariffList == null) {
        break missingId;
      }

      return new TariffDisplayNamesItemBinding((LinearLayout) rootView, itemDisplayNameTv,
          tariffList);
    }
    // Only reached by break: id is whichever of the two IDs was assigned last, for example
    // tariff_list when the title text was found but the list was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

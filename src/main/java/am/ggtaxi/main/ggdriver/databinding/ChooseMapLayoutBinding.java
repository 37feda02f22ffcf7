/*
 * Holds the views of the map chooser layout: a checkbox, a text view and a RecyclerView, all under
 * a ConstraintLayout root. inflate creates the layout from its resource unattached and hands the
 * root to bind, which requires all three children and otherwise throws with the missing id's name.
 * The binding only stores references; nothing here sets an adapter, layout manager or listener, so
 * the caller must do that on the returned fields.
 */
package am.ggtaxi.main.ggdriver.databinding;

import am.ggtaxi.main.ggdriver.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ChooseMapLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox checkboxDefaultMapId;

  @NonNull
  public final TextView closeDialogChooseMap;

  /**
   * Set here with no adapter or layout manager; the caller must supply both before the list can
   * show items.
   */
  @NonNull
  public final RecyclerView mapRecyclerView;

  private ChooseMapLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox checkboxDefaultMapId, @NonNull TextView closeDialogChooseMap,
      @NonNull RecyclerView mapRecyclerView) {
    this.rootView = rootView;
    this.checkboxDefaultMapId = checkboxDefaultMapId;
    this.closeDialogChooseMap = closeDialogChooseMap;
    this.mapRecyclerView = mapRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChooseMapLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChooseMapLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached yields the ConstraintLayout root that bind casts; the parent gets it
    // afterwards only when attachToParent is true.
    View root = inflater.inflate(R.layout.choose_map_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseMapLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in declaration order, so if the checkbox and the RecyclerView were both absent,
    // the message would name the checkbox.
    missingId: {
      id = R.id.checkbox_default_map_id;
      // The lookup is typed by this assignment, so a view of another class under this id throws
      // ClassCastException instead of taking the missing-id path.
      AppCompatCheckBox checkboxDefaultMapId = ViewBindings.findChildViewById(rootView, id);
      if (checkboxDefaultMapId == null) {
        break missingId;
      }

      id = R.id.close_dialog_choose_map;
      TextView closeDialogChooseMap = ViewBindings.findChildViewById(rootView, id);
      if (closeDialogChooseMap == null) {
        break missingId;
      }

      id = R.id.map_recycler_view;
      RecyclerView mapRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mapRecyclerView == null) {
        break missingId;
      }

      // All three children are present here; the cast throws if the root element is not a
      // ConstraintLayout.
      return new ChooseMapLayoutBinding((ConstraintLayout) rootView, checkboxDefaultMapId,
          closeDialogChooseMap, mapRecyclerView);
    }
    // Reached only through a break, with id naming the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

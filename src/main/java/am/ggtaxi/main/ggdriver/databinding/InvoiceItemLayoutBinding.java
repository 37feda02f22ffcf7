/*
 * Binds the invoice_item_layout ConstraintLayout: a display-name label, two value/unit text pairs,
 * a Group for each pair and a Guideline. Both inflate overloads go through bind. bind resolves the
 * eight children in a fixed order and throws on the first one it does not find, so callers either
 * get every field non-null or an exception. The Groups and the Guideline are bound like ordinary
 * views because ConstraintLayout helpers are Views in the hierarchy too.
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
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class InvoiceItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView displayNameTV;

  /**
   * A Group is a ConstraintLayout helper that applies its own visibility to the views it
   * references, so setting it on this field shows or hides that whole referenced set in one call.
   */
  @NonNull
  public final Group firstGroup;

  @NonNull
  public final TextView firstUnitTV;

  @NonNull
  public final TextView firstValueTV;

  /**
   * A Guideline draws nothing. It only serves as an anchor that other constraints in the layout
   * can be positioned against.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Group secondGroup;

  @NonNull
  public final TextView secondUnitTV;

  @NonNull
  public final TextView secondValueTV;

  private InvoiceItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView displayNameTV, @NonNull Group firstGroup, @NonNull TextView firstUnitTV,
      @NonNull TextView firstValueTV, @NonNull Guideline guideline, @NonNull Group secondGroup,
      @NonNull TextView secondUnitTV, @NonNull TextView secondValueTV) {
    this.rootView = rootView;
    this.displayNameTV = displayNameTV;
    this.firstGroup = firstGroup;
    this.firstUnitTV = firstUnitTV;
    this.firstValueTV = firstValueTV;
    this.guideline = guideline;
    this.secondGroup = secondGroup;
    this.secondUnitTV = secondUnitTV;
    this.secondValueTV = secondValueTV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InvoiceItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to generate LayoutParams from, so the root's
    // layout_ attributes are not applied at inflate time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InvoiceItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view itself. Attaching is a separate addView call, which keeps
    // a single path into bind whichever flag is passed.
    View root = inflater.inflate(R.layout.invoice_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvoiceItemLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The lookups run in alphabetical field order, and that order decides what is reported. With
      // both firstGroup and secondValueTV absent, only firstGroup's name reaches the exception.
      id = R.id.displayNameTV;
      TextView displayNameTV = ViewBindings.findChildViewById(rootView, id);
      if (displayNameTV == null) {
        break missingId;
      }

      id = R.id.firstGroup;
      Group firstGroup = ViewBindings.findChildViewById(rootView, id);
      if (firstGroup == null) {
        break missingId;
      }

      id = R.id.firstUnitTV;
      TextView firstUnitTV = ViewBindings.findChildViewById(rootView, id);
      if (firstUnitTV == null) {
        break missingId;
      }

      id = R.id.firstValueTV;
      TextView firstValueTV = ViewBindings.findChildViewById(rootView, id);
      if (firstValueTV == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.secondGroup;
      Group secondGroup = ViewBindings.findChildViewById(rootView, id);
      if (secondGroup == null) {
        break missingId;
      }

      id = R.id.secondUnitTV;
      TextView secondUnitTV = ViewBindings.findChildViewById(rootView, id);
      if (secondUnitTV == null) {
        break missingId;
      }

      id = R.id.secondValueTV;
      TextView secondValueTV = ViewBindings.findChildViewById(rootView, id);
      if (secondValueTV == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout. Binding any other root view throws
      // ClassCastException, even though all eight children were found.
      return new InvoiceItemLayoutBinding((ConstraintLayout) rootView, displayNameTV, firstGroup,
          firstUnitTV, firstValueTV, guideline, secondGroup, secondUnitTV, secondValueTV);
    }
    // id still holds the constant from the step that broke out, so the message names exactly the
    // view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

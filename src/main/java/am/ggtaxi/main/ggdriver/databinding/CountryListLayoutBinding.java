/*
 * Binds country_list_layout, a LinearLayout root holding beckToolBarCountry, a RecyclerView
 * countryList and an EditText countrySelectedET. inflate builds the tree and delegates to bind.
 * bind looks up the three children in that order and returns the binding only if all exist;
 * otherwise it throws a NullPointerException naming the first missing id.
 */
package am.ggtaxi.main.ggdriver.databinding;

import am.ggtaxi.main.ggdriver.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CountryListLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView beckToolBarCountry;

  @NonNull
  public final RecyclerView countryList;

  /**
   * Typed as EditText, so the view with this id in the layout must be an EditText or a subclass,
   * or bind throws ClassCastException when assigning it.
   */
  @NonNull
  public final EditText countrySelectedET;

  /**
   * Private, so bind alone creates instances and every field is non-null.
   */
  private CountryListLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView beckToolBarCountry, @NonNull RecyclerView countryList,
      @NonNull EditText countrySelectedET) {
    this.rootView = rootView;
    this.beckToolBarCountry = beckToolBarCountry;
    this.countryList = countryList;
    this.countrySelectedET = countrySelectedET;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CountryListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent. With false, the root is returned detached and
   * the caller adds it.
   */
  @NonNull
  public static CountryListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the LinearLayout root as the view handed to bind, which
    // the cast in bind depends on.
    View root = inflater.inflate(R.layout.country_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CountryListLayoutBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id, so the error can name it.
    int id;
    missingId: {
      id = R.id.beckToolBarCountry;
      ImageView beckToolBarCountry = ViewBindings.findChildViewById(rootView, id);
      if (beckToolBarCountry == null) {
        break missingId;
      }

      id = R.id.countryList;
      RecyclerView countryList = ViewBindings.findChildViewById(rootView, id);
      if (countryList == null) {
        break missingId;
      }

      id = R.id.countrySelectedET;
      EditText countrySelectedET = ViewBindings.findChildViewById(rootView, id);
      if (countrySelectedET == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout throws ClassCastException here.
      return new CountryListLayoutBinding((LinearLayout) rootView, beckToolBarCountry, countryList,
          countrySelectedET);
    }
    // id holds whichever lookup failed first; getResourceName renders it in package:type/name form
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

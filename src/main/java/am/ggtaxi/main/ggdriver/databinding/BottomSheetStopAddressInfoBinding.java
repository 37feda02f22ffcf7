/*
 * Holds typed references to every view of the stop address info bottom sheet, whose root is a
 * NestedScrollView. inflate builds the tree from its resource detached and hands the root to bind,
 * which looks up sixteen children by id in a fixed order: six LinearLayouts, eight
 * AppCompatTextViews, one AppCompatImageView and one plain TextView. The binding is constructed
 * only when all sixteen are found, so every public field is non-null. Callers keep the instance,
 * read its fields, and place getRoot in a container. The first missing id aborts binding with a
 * NullPointerException.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BottomSheetStopAddressInfoBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns the NestedScrollView type so callers
   * need no cast.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Each child field is set once in the constructor and never reassigned, so a binding always
   * points at the views found when bind ran.
   */
  @NonNull
  public final LinearLayout additionalInfoLv;

  @NonNull
  public final AppCompatTextView additionalInfoTv;

  @NonNull
  public final LinearLayout delLocationLv;

  @NonNull
  public final LinearLayout delPhoneNumberLv;

  @NonNull
  public final AppCompatTextView delPhoneNumberTv;

  @NonNull
  public final AppCompatTextView dellCallButton;

  @NonNull
  public final AppCompatTextView dellNavigateButton;

  @NonNull
  public final LinearLayout homeAddressLv;

  @NonNull
  public final AppCompatTextView homeAddressTv;

  @NonNull
  public final LinearLayout homeEntranceLv;

  @NonNull
  public final AppCompatTextView homeEntranceTv;

  @NonNull
  public final LinearLayout homeFloorLv;

  @NonNull
  public final AppCompatTextView homeFloorTv;

  @NonNull
  public final AppCompatTextView locationAddressNameTv;

  @NonNull
  public final AppCompatImageView phoneIV;

  @NonNull
  public final TextView stopAddressName;

  /**
   * Private, so bind is the only way to build an instance, and bind calls it only after every
   * lookup has succeeded.
   */
  private BottomSheetStopAddressInfoBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout additionalInfoLv, @NonNull AppCompatTextView additionalInfoTv,
      @NonNull LinearLayout delLocationLv, @NonNull LinearLayout delPhoneNumberLv,
      @NonNull AppCompatTextView delPhoneNumberTv, @NonNull AppCompatTextView dellCallButton,
      @NonNull AppCompatTextView dellNavigateButton, @NonNull LinearLayout homeAddressLv,
      @NonNull AppCompatTextView homeAddressTv, @NonNull LinearLayout homeEntranceLv,
      @NonNull AppCompatTextView homeEntranceTv, @NonNull LinearLayout homeFloorLv,
      @NonNull AppCompatTextView homeFloorTv, @NonNull AppCompatTextView locationAddressNameTv,
      @NonNull AppCompatImageView phoneIV, @NonNull TextView stopAddressName) {
    this.rootView = rootView;
    this.additionalInfoLv = additionalInfoLv;
    this.additionalInfoTv = additionalInfoTv;
    this.delLocationLv = delLocationLv;
    this.delPhoneNumberLv = delPhoneNumberLv;
    this.delPhoneNumberTv = delPhoneNumberTv;
    this.dellCallButton = dellCallButton;
    this.dellNavigateButton = dellNavigateButton;
    this.homeAddressLv = homeAddressLv;
    this.homeAddressTv = homeAddressTv;
    this.homeEntranceLv = homeEntranceLv;
    this.homeEntranceTv = homeEntranceTv;
    this.homeFloorLv = homeFloorLv;
    this.homeFloorTv = homeFloorTv;
    this.locationAddressNameTv = locationAddressNameTv;
    this.phoneIV = phoneIV;
    this.stopAddressName = stopAddressName;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetStopAddressInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetStopAddressInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from attaching and makes it return the layout root;
    // attaching afterwards keeps the object passed to bind the same in both cases.
    View root = inflater.inflate(R.layout.bottom_sheet_stop_address_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetStopAddressInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this block with id still holding the id just tried, so the
    // code after the block reports exactly that view.
    missingId: {
      id = R.id.additionalInfoLv;
      // The generic lookup is typed by this assignment, so a view of another class under this id
      // fails with ClassCastException, not with the missing-id error.
      LinearLayout additionalInfoLv = ViewBindings.findChildViewById(rootView, id);
      if (additionalInfoLv == null) {
        break missingId;
      }

      id = R.id.additionalInfoTv;
      AppCompatTextView additionalInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (additionalInfoTv == null) {
        break missingId;
      }

      id = R.id.delLocationLv;
      LinearLayout delLocationLv = ViewBindings.findChildViewById(rootView, id);
      if (delLocationLv == null) {
        break missingId;
      }

      id = R.id.delPhoneNumberLv;
      LinearLayout delPhoneNumberLv = ViewBindings.findChildViewById(rootView, id);
      if (delPhoneNumberLv == null) {
        break missingId;
      }

      id = R.id.delPhoneNumberTv;
      AppCompatTextView delPhoneNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (delPhoneNumberTv == null) {
        break missingId;
      }

      // Lookups run in declaration order, which decides the reported id: if both homeFloorTv and
      // phoneIV were absent, the message would name homeFloorTv because it is checked first.
      id = R.id.dellCallButton;
      AppCompatTextView dellCallButton = ViewBindings.findChildViewById(rootView, id);
      if (dellCallButton == null) {
        break missingId;
      }

      id = R.id.dellNavigateButton;
      AppCompatTextView dellNavigateButton = ViewBindings.findChildViewById(rootView, id);
      if (dellNavigateButton == null) {
        break missingId;
      }

      id = R.id.homeAddressLv;
      LinearLayout homeAddressLv = ViewBindings.findChildViewById(rootView, id);
      if (homeAddressLv == null) {
        break missingId;
      }

      id = R.id.homeAddressTv;
      AppCompatTextView homeAddressTv = ViewBindings.findChildViewById(rootView, id);
      if (homeAddressTv == null) {
        break missingId;
      }

      id = R.id.homeEntranceLv;
      LinearLayout homeEntranceLv = ViewBindings.findChildViewById(rootView, id);
      if (homeEntranceLv == null) {
        break missingId;
      }

      id = R.id.homeEntranceTv;
      AppCompatTextView homeEntranceTv = ViewBindings.findChildViewById(rootView, id);
      if (homeEntranceTv == null) {
        break missingId;
      }

      id = R.id.homeFloorLv;
      LinearLayout homeFloorLv = ViewBindings.findChildViewById(rootView, id);
      if (homeFloorLv == null) {
        break missingId;
      }

      id = R.id.homeFloorTv;
      AppCompatTextView homeFloorTv = ViewBindings.findChildViewById(rootView, id);
      if (homeFloorTv == null) {
        break missingId;
      }

      id = R.id.locationAddressNameTv;
      AppCompatTextView locationAddressNameTv = ViewBindings.findChildViewById(rootView, id);
      if (locationAddressNameTv == null) {
        break missingId;
      }

      id = R.id.phoneIV;
      AppCompatImageView phoneIV = ViewBindings.findChildViewById(rootView, id);
      if (phoneIV == null) {
        break missingId;
      }

      // This last child is typed as a plain TextView, unlike the AppCompatTextView fields above,
      // so only TextView methods are available on it without a cast.
      id = R.id.stopAddressName;
      TextView stopAddressName = ViewBindings.findChildViewById(rootView, id);
      if (stopAddressName == null) {
        break missingId;
      }

      // All sixteen lookups have passed at this point; the cast assumes the root element is a
      // NestedScrollView and throws ClassCastException otherwise.
      return new BottomSheetStopAddressInfoBinding((NestedScrollView) rootView, additionalInfoLv,
          additionalInfoTv, delLocationLv, delPhoneNumberLv, delPhoneNumberTv, dellCallButton,
          dellNavigateButton, homeAddressLv, homeAddressTv, homeEntranceLv, homeEntranceTv,
          homeFloorLv, homeFloorTv, locationAddressNameTv, phoneIV, stopAddressName);
    }
    // Reached only through a break, so id is the first absent view; getResourceName turns it into
    // its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

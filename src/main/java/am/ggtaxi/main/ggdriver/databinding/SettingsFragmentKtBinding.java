/*
 * Binds a settings screen whose root is a FrameLayout and exposes eleven child views: several
 * views named as cards, text views for the app version and phone number, a location indicator
 * image and a floating support button. Callers inflate or bind once and then reach each child
 * through its final field. bind resolves the eleven ids in a fixed order and builds the binding
 * only when all of them are present. The first absent id stops the lookup and is named in a
 * NullPointerException.
 */
package am.ggtaxi.main.ggdriver.databinding;

import am.ggtaxi.main.ggdriver.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class SettingsFragmentKtBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Typed as plain View, like every card field except deleteAccountCardView, so bind accepts any
     * view class for these ids. Only delete_account_card_view must resolve to a FrameLayout.
     */
    @NonNull
    public final View addressesCardView;

    @NonNull
    public final TextView appVersionTv;

    @NonNull
    public final View chooseMapCardView;

    @NonNull
    public final FrameLayout deleteAccountCardView;

    @NonNull
    public final View languageCardView;

    @NonNull
    public final View launchModeCardView;

    @NonNull
    public final TextView phoneNumberTv;

    @NonNull
    public final ImageView shareLocationIndicator;

    /**
     * A FloatingActionButton from the Material Components library. bind throws ClassCastException
     * if support_btn resolves to another class.
     */
    @NonNull
    public final FloatingActionButton supportBtn;

    @NonNull
    public final View testModeCardView;

    @NonNull
    public final View vivaCellCardView;

    private SettingsFragmentKtBinding(@NonNull FrameLayout rootView,
            @NonNull View addressesCardView, @NonNull TextView appVersionTv,
            @NonNull View chooseMapCardView, @NonNull FrameLayout deleteAccountCardView,
            @NonNull View languageCardView, @NonNull View launchModeCardView,
            @NonNull TextView phoneNumberTv, @NonNull ImageView shareLocationIndicator,
            @NonNull FloatingActionButton supportBtn, @NonNull View testModeCardView,
            @NonNull View vivaCellCardView) {
        this.rootView = rootView;
        this.addressesCardView = addressesCardView;
        this.appVersionTv = appVersionTv;
        this.chooseMapCardView = chooseMapCardView;
        this.deleteAccountCardView = deleteAccountCardView;
        this.languageCardView = languageCardView;
        this.launchModeCardView = launchModeCardView;
        this.phoneNumberTv = phoneNumberTv;
        this.shareLocationIndicator = shareLocationIndicator;
        this.supportBtn = supportBtn;
        this.testModeCardView = testModeCardView;
        this.vivaCellCardView = vivaCellCardView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Creates the layout with no parent, so the returned root stays unattached until the caller
     * places it.
     */
    @NonNull
    public static SettingsFragmentKtBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates against parent without attaching, then attaches by hand if requested. A true
     * attachToParent with a null parent throws NullPointerException at addView.
     */
    @NonNull
    public static SettingsFragmentKtBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.settings_fragment_kt, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Every one of the eleven ids must resolve under rootView, and rootView must be a FrameLayout,
     * or this method throws. No partly filled binding is ever returned.
     */
    @NonNull
    public static SettingsFragmentKtBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first so that a missing view can be named below.
        int id;
        // Lookups follow the field order. If both language_card_view and support_btn were missing,
        // the break after language_card_view fires first, and that is the id reported.
        missingId: {
            id = R.id.addresses_card_view;
            View addressesCardView = ViewBindings.findChildViewById(rootView, id);
            if (addressesCardView == null) {
                break missingId;
            }

            id = R.id.app_version_tv;
            TextView appVersionTv = ViewBindings.findChildViewById(rootView, id);
            if (appVersionTv == null) {
                break missingId;
            }

            id = R.id.choose_map_card_view;
            View chooseMapCardView = ViewBindings.findChildViewById(rootView, id);
            if (chooseMapCardView == null) {
                break missingId;
            }

            id = R.id.delete_account_card_view;
            FrameLayout deleteAccountCardView = ViewBindings.findChildViewById(rootView, id);
            if (deleteAccountCardView == null) {
                break missingId;
            }

            id = R.id.language_card_view;
            View languageCardView = ViewBindings.findChildViewById(rootView, id);
            if (languageCardView == null) {
                break missingId;
            }

            id = R.id.launch_mode_card_view;
            View launchModeCardView = ViewBindings.findChildViewById(rootView, id);
            if (launchModeCardView == null) {
                break missingId;
            }

            id = R.id.phone_number_tv;
            TextView phoneNumberTv = ViewBindings.findChildViewById(rootView, id);
            if (phoneNumberTv == null) {
                break missingId;
            }

            id = R.id.shareLocationIndicator;
            ImageView shareLocationIndicator = ViewBindings.findChildViewById(rootView, id);
            if (shareLocationIndicator == null) {
                break missingId;
            }

            id = R.id.support_btn;
            FloatingActionButton supportBtn = ViewBindings.findChildViewById(rootView, id);
            if (supportBtn == null) {
                break missingId;
            }

            id = R.id.test_mode_card_view;
            View testModeCardView = ViewBindings.findChildViewById(rootView, id);
            if (testModeCardView == null) {
                break missingId;
            }

            // Last check. Passing it means all eleven lookups returned non-null.
            id = R.id.viva_cell_card_view;
            View vivaCellCardView = ViewBindings.findChildViewById(rootView, id);
            if (vivaCellCardView == null) {
                break missingId;
            }

            return new SettingsFragmentKtBinding((FrameLayout) rootView, addressesCardView,
                    appVersionTv, chooseMapCardView, deleteAccountCardView, languageCardView,
                    launchModeCardView, phoneNumberTv, shareLocationIndicator, supportBtn,
                    testModeCardView, vivaCellCardView);
        }
        // getResourceName maps the integer id back to its package:id/name form, so the message
        // says which layout child is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

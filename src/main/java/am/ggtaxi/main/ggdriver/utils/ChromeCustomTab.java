/*
 * Opens a URL in a Chrome Custom Tab from either a fragment or an activity. Each constructor binds
 * to Chrome's custom tabs service. Until the service connects, warmup and mayLaunch only set a
 * pending flag, and the connection callback replays them. getSession creates one session per
 * client and attaches it to the intent built by show or showFromActivity; both fall back to a
 * chooser if launching throws. unbindCustomTabsService releases the binding and drops the client,
 * connection and session together.
 */
package am.ggtaxi.main.ggdriver.utils;

import am.ggtaxi.main.ggdriver.R;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.activity.result.ActivityResultLauncher;
import androidx.browser.customtabs.CustomTabColorSchemeParams;
import androidx.browser.customtabs.CustomTabsCallback;
import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.browser.customtabs.CustomTabsServiceConnection;
import androidx.browser.customtabs.CustomTabsSession;
import androidx.fragment.app.Fragment;

public class ChromeCustomTab {

    /**
     * Binding is tried only against this package. If it cannot be bound, connection is cleared and
     * tabs still open without a session.
     */
    private static final String CUSTOM_TAB_PACKAGE_NAME = "com.android.chrome";
    private static final String CUSTOM_TAB_LOG = "CUSTOM_TAB";

    private CustomTabsClient client;
    private CustomTabsSession customTabsSession;
    private CustomTabsServiceConnection connection;
    private String url;
    /**
     * Pending requests recorded while no client is connected; the connection callback checks them
     * as soon as the client arrives.
     */
    private boolean warmupWhenReady = false;
    private boolean mayLaunchWhenReady = false;
    private Fragment fragment;
    private Activity activity;

    public ChromeCustomTab(Activity activity, String url) {
        this.activity = activity;
        this.url = url;
        bindCustomTabsService();
    }

    public ChromeCustomTab(Fragment fragment) {
        this.fragment = fragment;
        bindCustomTabsService();
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void warmup() {
        if (client != null) {
            // Clears the pending flag before warming up, so a later connection callback does not
            // warm up a second time.
            warmupWhenReady = false;
            client.warmup(0);
        } else {
            warmupWhenReady = true;
        }
    }

    public void mayLaunch() {
        // A url is required here and in both show methods, so the fragment constructor, which
        // takes none, must be followed by setUrl.
        if (StringUtils.isNullOrEmpty(url)) {
            throw new IllegalStateException();
        }

        CustomTabsSession instance = getSession();
        // Without a client or session the hint is deferred, and the connection callback calls this
        // method again with the current url.
        if (client == null || instance == null) {
            mayLaunchWhenReady = true;
            return;
        }

        mayLaunchWhenReady = false;
        instance.mayLaunchUrl(Uri.parse(url), null, null);
    }

    public void show(ActivityResultLauncher<Intent> openChromeTabLauncher) {
        if (StringUtils.isNullOrEmpty(url)) {
            throw new IllegalStateException();
        }


        // Uses the fragment's context and resources; when the fragment is detached its context is
        // null, and the call returns without showing anything.
        if (fragment.getContext() ==  null) return;

        CustomTabColorSchemeParams params = new CustomTabColorSchemeParams.Builder()
                .setToolbarColor(fragment.getResources().getColor(R.color.primary_color)).setNavigationBarColor(fragment.getResources().getColor(R.color.primary_color)).build();
        // A null session is accepted here, so the tab still opens before or without a service
        // connection.
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder(getSession());
        builder.setDefaultColorSchemeParams(params)
                .setShowTitle(true);
        builder.setStartAnimations(fragment.getContext(), R.anim.enter_from_right, R.anim.exit_to_left);
        builder.setExitAnimations(fragment.getContext(), R.anim.enter_from_left, R.anim.exit_to_right);

        CustomTabsIntent customTabsIntent = builder.build();
        customTabsIntent.intent.setData(Uri.parse(url));

        try {
            // Launching through the result launcher lets the caller's registered callback run when
            // the tab activity returns. If launching throws, an "Open with" chooser is started
            // from the fragment's context instead.
            openChromeTabLauncher.launch(customTabsIntent.intent);
        } catch (Exception e) {
            Intent chooserIntent =
                    Intent.createChooser(customTabsIntent.intent, "Open with");
            fragment.getContext().startActivity(chooserIntent);
        }
    }

    /**
     * Works like show, but starts the tab directly from the given activity with no result
     * callback.
     */
    public void showFromActivity(Activity activity) {
        if (StringUtils.isNullOrEmpty(url)) {
            throw new IllegalStateException();
        }

        CustomTabColorSchemeParams params = new CustomTabColorSchemeParams.Builder()
                .setToolbarColor(activity.getResources().getColor(R.color.primary_color)).setNavigationBarColor(activity.getResources().getColor(R.color.primary_color)).build();
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder(getSession());
        builder.setDefaultColorSchemeParams(params)
                .setShowTitle(true);
        builder.setStartAnimations(activity, R.anim.enter_from_right, R.anim.exit_to_left);
        builder.setExitAnimations(activity, R.anim.enter_from_left, R.anim.exit_to_right);

        CustomTabsIntent customTabsIntent = builder.build();
        customTabsIntent.intent.setData(Uri.parse(url));

        try {
            activity.startActivity(customTabsIntent.intent);
        } catch (Exception e) {
            Intent chooserIntent =
                    Intent.createChooser(customTabsIntent.intent, "Open with");
            activity.startActivity(chooserIntent);
        }
    }

    private CustomTabsSession getSession() {
        // Drops the session whenever the client is gone, so the next client creates a fresh
        // session, because a session belongs to the client that created it.
        if (client == null) {
            customTabsSession = null;
        } else if (customTabsSession == null) {
            customTabsSession = client.newSession(new CustomTabsCallback() {
                @Override
                public void onNavigationEvent(int navigationEvent, Bundle extras) {
                    Log.d(CUSTOM_TAB_LOG, "onNavigationEvent: Code = " + navigationEvent);
                }
            });
        }

        return customTabsSession;
    }

    private void bindCustomTabsService() {
        if (client != null) return;

        connection = new CustomTabsServiceConnection() {
            @Override
            public void onCustomTabsServiceConnected(ComponentName name, CustomTabsClient client) {
                // Stores the client first, because warmup and mayLaunch check it and would
                // otherwise defer again.
                ChromeCustomTab.this.client = client;

                if (warmupWhenReady) {
                    warmup();
                }

                if (mayLaunchWhenReady) {
                    mayLaunch();
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                // Clears the outer client. The session stays, but getSession discards it on its
                // next call because client is null.
                client = null;
            }
        };


        boolean bound;
        if (fragment == null) {
            bound = CustomTabsClient.bindCustomTabsService(activity, CUSTOM_TAB_PACKAGE_NAME, connection);
        } else if (fragment.getContext() == null) {
            bound = false;
        } else {
            bound = CustomTabsClient.bindCustomTabsService(fragment.getContext(), CUSTOM_TAB_PACKAGE_NAME, connection);
        }

        if (!bound) {
            // A null connection marks the instance as unbound, which makes unbindCustomTabsService
            // return early instead of unbinding a connection that was never registered.
            connection = null;
        }
    }

    public void unbindCustomTabsService() {
        if (connection == null) return;

        // Unbinds through whichever host exists, preferring the fragment's activity; the fields
        // are reset afterwards either way.
        if (fragment != null && fragment.getActivity() != null) {
            fragment.getActivity().unbindService(connection);
        } else if (activity != null) {
            activity.unbindService(connection);
        }

        client = null;
        connection = null;
        customTabsSession = null;
    }
}

/*
 * Opens an external navigation app toward a coordinate, using the driver's stored app choice or,
 * when there is none, a chooser dialog of installed apps filtered by a remote-config allow-list.
 * openDefaultMap reads the stored choice and clears it if that app no longer handles geo: links.
 * It then builds a package-specific view intent and either launches it or calls initMapChooser.
 * The chooser fills mNavigationPackages asynchronously in removeSomeNavigationFromList, and
 * initRecyclerView then shows the dialog or falls back to a store prompt. The dialog, checkbox and
 * list are static fields shared by these steps, so each new chooser replaces the previous one's
 * references.
 */
package am.ggtaxi.main.ggdriver.utils;

import am.ggtaxi.main.ggdriver.R;
import am.ggtaxi.main.ggdriver.helper.SharedPreferenceHelper;
import am.ggtaxi.main.ggdriver.model.ChooseMapModel;
import am.ggtaxi.main.ggdriver.ui.maindriver.DriverMainActivity;
import am.ggtaxi.main.ggdriver.ui.settings.adapter.ChooseMapAdapter;
import am.ggtaxi.main.ggdriver.utils.extensions.ExtensionsKt;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.ArrayList;
import java.util.List;

public class OpenMapUtils {
    /**
     * Rebuilt empty by each initMapChooser call and filled only after the remote-config fetch
     * completes, so it is read by initRecyclerView only from that callback.
     */
    private static ArrayList<ChooseMapModel> mNavigationPackages;
    /**
     * Kept static so the adapter callback can enable it after a pick; it belongs to the most
     * recently inflated chooser.
     */
    private static AppCompatCheckBox mapCheckBox;
    private static Dialog chooseMapDialog;
    private static String packageRemote;

    public static void openDefaultMap(double lat, double lon, Activity activity) {
        // Package name of the previously picked app; the chooser writes it and this method may
        // reset it to an empty string.
        String mapChose = SharedPreferenceHelper.loadStringFromPreference("mapChoose");

        // A null result covers both a null activity and no app handling geo: links, and both clear
        // the stored choice and the "remember" flag.
        List<ResolveInfo> resolveInfos = getDeviceNavigationApps(activity);
        if (resolveInfos != null) {
            if (!isAppInstalled(resolveInfos, mapChose)) {
                SharedPreferenceHelper.storeBooleanInPreference("mapChecked", false);
                SharedPreferenceHelper.storeStringInPreference("mapChoose", "");
                mapChose = "";
            }
        } else {
            SharedPreferenceHelper.storeBooleanInPreference("mapChecked", false);
            SharedPreferenceHelper.storeStringInPreference("mapChoose", "");
            mapChose = "";
        }
        Intent navIntent;
        // For each of the four known packages, a latitude of exactly 0.0 is treated as "no
        // destination" and only targets the app; any other package, including the empty string,
        // gets a bare view intent.
        switch (mapChose) {
            case "com.google.android.apps.maps":
                if (lat == 0.0) {
                    navIntent = new Intent(Intent.ACTION_VIEW);
                    navIntent.setPackage(mapChose);
                } else {
                    // The first case sets no package here; setPackage(mapChose) is applied later,
                    // just before launch.
                    Uri navUri = Uri.parse("google.navigation:q=" + lat + "," + lon);
                    navIntent = new Intent(Intent.ACTION_VIEW, navUri);
                }
                break;
            case "ru.yandex.yandexnavi":
                if (lat == 0.0) {
                    navIntent = new Intent(Intent.ACTION_VIEW);
                    navIntent.setPackage(mapChose);
                } else {
                    Uri navUri = Uri.parse("yandexnavi://build_route_on_map?lat_to=" + lat + "&lon_to=" + lon);
                    navIntent = new Intent(Intent.ACTION_VIEW, navUri);
                    navIntent.setPackage("ru.yandex.yandexnavi");
                }
                break;
            case "com.waze":
                if (lat == 0.0) {
                    navIntent = new Intent(Intent.ACTION_VIEW);
                    navIntent.setPackage(mapChose);
                } else {
                    String url = "https://waze.com/ul?ll=" + lat + "," + lon + "&navigate=yes";
                    navIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    navIntent.setPackage("com.waze");
                    // The coordinates and router are also passed as extras alongside the link, as
                    // this app's intent is built that way.
                    navIntent.putExtra("lat_to", lat);
                    navIntent.putExtra("lon_to", lon);
                    navIntent.putExtra("router", "vehicle");
                }
                break;
            case "com.mapswithme.maps.pro":
                navIntent = new Intent(Intent.ACTION_VIEW);
                if (lat == 0.0) {
                    navIntent.setPackage(mapChose);
                } else {
                    navIntent.setPackage("com.mapswithme.maps.pro");
                    // The destination goes in the q parameter of a geo: URI whose centre is 0,0,
                    // e.g. lat 40.1, lon 44.5 gives "geo:0.0,0.0?q=40.1,44.5".
                    navIntent.setData(Uri.parse("geo:0.0,0.0?q=" + lat + "," + lon));
                    navIntent.putExtra("router", "vehicle");
                }
                break;
            default:
                navIntent = new Intent(Intent.ACTION_VIEW);
                break;
        }
        boolean needDefaultMap;
        if (activity != null) {
            // Skips the chooser if it was already shown in this activity or the "remember" box was
            // ticked; the cast requires the activity to be a DriverMainActivity.
            needDefaultMap = ((DriverMainActivity) activity).isMapDialogShown() || SharedPreferenceHelper.loadBooleanFromPreference("mapChecked", false);
        } else
            needDefaultMap = true;

        if (activity != null) {
            // Example: the first call with a stored choice but an unticked box shows the chooser;
            // closing it calls this method again, and since the dialog is now marked shown, the
            // stored app launches.
            if (!needDefaultMap || mapChose.equals("")) {
                initMapChooser(activity, lat, lon);
            } else {
                if (lat == 0.0) {
                    // With no destination, the app's launcher intent replaces the one built above;
                    // it is null if the package has no launchable activity, and then nothing
                    // starts.
                    navIntent = activity.getPackageManager().getLaunchIntentForPackage(mapChose);
                }
                if (navIntent != null) {
                    navIntent.setPackage(mapChose);
                    activity.startActivity(navIntent);
                }
            }
        }
    }


    private static List<ResolveInfo> getDeviceNavigationApps(Activity activity) {
        // Any geo: URI works here; it is only used to find apps that handle navigation
        Uri navUri = Uri.parse("geo:44.1545,40.154545");
        Intent navIntent = new Intent(Intent.ACTION_VIEW, navUri);
        if (activity != null) {
            List<ResolveInfo> resolveInfos = activity.getPackageManager().queryIntentActivities(navIntent, 0);
            // An empty list is turned into null so callers need only one "nothing found" check.
            if (!resolveInfos.isEmpty()) {
                return resolveInfos;
            }
        }
        return null;
    }

    private static boolean isAppInstalled(List<ResolveInfo> resolveInfos, String defMap) {
        for (ResolveInfo info : resolveInfos) {
            // Matches by exact package name against every activity that resolved the geo: intent.
            if (defMap.equals(info.activityInfo.packageName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Shown when no usable navigation app exists; OK opens the store page for the first package
     * handled in openDefaultMap.
     */
    public static void googleMapDialog(final Activity activity) {
        if (activity == null) return;
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
        alertDialog.setTitle(activity.getResources().getString(R.string.no_navigation_found));
        alertDialog.setMessage(activity.getResources().getString(R.string.download_google_map));
        alertDialog.setPositiveButton(R.string.ok,
                (dialog, which) -> activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=com.google.android.apps.maps"))));

        alertDialog.show();
    }

    private static void initMapChooser(final Activity activity, double lat, double lon) {
        chooseMapDialog = new Dialog(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.choose_map_layout, null);
        final RecyclerView recyclerView = view.findViewById(R.id.map_recycler_view);
        mapCheckBox = view.findViewById(R.id.checkbox_default_map_id);
        // Every toggle is persisted at once, so the next openDefaultMap call sees it.
        mapCheckBox.setOnCheckedChangeListener((compoundButton, b) -> SharedPreferenceHelper.storeBooleanInPreference("mapChecked", b));
        TextView closeDialogMap = view.findViewById(R.id.close_dialog_choose_map);
        // Closing the dialog does not cancel navigation; it reruns openDefaultMap, which now opens
        // the stored app or, if none, shows the chooser again.
        closeDialogMap.setOnClickListener(view1 -> {
            if (chooseMapDialog != null && chooseMapDialog.isShowing()) {
                chooseMapDialog.dismiss();
                openDefaultMap(lat, lon, activity);
            }
        });
        boolean isMapChecked = SharedPreferenceHelper.loadBooleanFromPreference("mapChecked", false);
        mapCheckBox.setChecked(isMapChecked);
        String mapChose = SharedPreferenceHelper.loadStringFromPreference("mapChoose");
        if (mapChose.equals("")) {
            // "Remember" cannot be ticked until an app is picked; the adapter callback enables it.
            mapCheckBox.setEnabled(false);
        }
        ((DriverMainActivity) activity).setMapDialogShown(true);
        chooseMapDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        chooseMapDialog.setContentView(view);
        chooseMapDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        chooseMapDialog.setCanceledOnTouchOutside(true);
        Uri navUri = Uri.parse("geo:44.1545,40.154545");
        Intent navIntent = new Intent(Intent.ACTION_VIEW, navUri);
        final PackageManager packageManager = activity.getPackageManager();
        List<ResolveInfo> resolveInfos = packageManager.queryIntentActivities(navIntent, 0);
        // Cleared before the async fill so entries from an earlier chooser never carry over.
        mNavigationPackages = new ArrayList<>();
        // The dialog itself is shown only later, from initRecyclerView, once the filtered list is
        // ready.
        if (resolveInfos.size() >= 1) {
            removeSomeNavigationFromList(resolveInfos, packageManager, recyclerView, activity);
        } else {
            googleMapDialog(activity);
        }
    }

    private static void removeSomeNavigationFromList(final List<ResolveInfo> resolveInfos,
                                                     final PackageManager packageManager,
                                                     final RecyclerView recyclerView,
                                                     final Activity activity) {
        // This first read is overwritten in the completion listener and is not used before then.
        packageRemote = FirebaseRemoteConfig.getInstance().getString("approved_navigation_methods");
        final FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(3600)
                .build();
        // Fetches are throttled to once per hour; within that window the cached values are used.
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);
        // The listener is bound to the activity, so it runs on the main thread while the activity
        // is active.
        mFirebaseRemoteConfig.fetchAndActivate()
                .addOnCompleteListener(activity, task -> {
                    if (task.isSuccessful()) {
                        FirebaseRemoteConfig.getInstance().activate();
                    }
                    // Read after the fetch whether or not it succeeded, so on failure the
                    // previously active or default value is used.
                    packageRemote = FirebaseRemoteConfig.getInstance().getString("approved_navigation_methods");
                    // The list follows the allow-list order, not the installed order. E.g. "b,a"
                    // with a and b installed yields b then a. Each allowed name adds at most one
                    // entry, the first matching activity. Names not installed are skipped, and a
                    // name listed twice is added twice.
                    for (String packageName : packageRemote.split(",")) {
                        for (ResolveInfo resolveInfo : resolveInfos) {
                            if (resolveInfo.activityInfo.packageName.equals(packageName)) {
                                // Every entry built here is marked as installed, so it takes the
                                // select branch of the adapter callback rather than the download
                                // branch.
                                mNavigationPackages.add(new ChooseMapModel(resolveInfo, packageName, true));
                                break;
                            }
                        }
                    }
                    initRecyclerView(packageManager, recyclerView, activity);
                });
    }

    private static void initRecyclerView(PackageManager packageManager, final RecyclerView recyclerView, final Activity activity) {
        if (activity == null) return;
        // The callback receives the tapped model and its position; it returns null to satisfy the
        // adapter's function type.
        ChooseMapAdapter chooseMapAdapter = new ChooseMapAdapter(packageManager, (model, integer) -> {
            if (!model.getContainPackage()) {
                // Entries not marked as installed open a download link for their package and close
                // the chooser.
                Uri navUri = Uri.parse(ExtensionsKt.getDownloadUrl(model.getPackageName()));
                Intent navIntent = new Intent(Intent.ACTION_VIEW, navUri);
                activity.startActivity(navIntent);
                if (chooseMapDialog != null && chooseMapDialog.isShowing())
                    chooseMapDialog.dismiss();
            } else {
                if (model.getResolveInfo() != null) {
                    // Picking only stores the choice; nothing is launched until openDefaultMap
                    // runs again, e.g. from the close button.
                    SharedPreferenceHelper.storeStringInPreference("mapChoose", model.getResolveInfo().activityInfo.packageName);
                }
                if (recyclerView.getAdapter() != null) {
                    recyclerView.getAdapter().notifyItemChanged(integer);
                    // The full refresh lets other rows update their selection state, not just the
                    // tapped row.
                    recyclerView.getAdapter().notifyDataSetChanged();
                }
                Handler handler = new Handler();
                // Enabling is delayed by 100 ms and applies to the checkbox of the latest chooser.
                handler.postDelayed(() -> mapCheckBox.setEnabled(true), 100);
            }
            return null;
        });
        chooseMapAdapter.submitList(mNavigationPackages);
        recyclerView.setAdapter(chooseMapAdapter);
        // An allow-list matching no installed app ends in the store prompt instead of an empty
        // chooser.
        if (mNavigationPackages.size() < 1) {
            googleMapDialog(activity);
        } else if (chooseMapDialog != null && !chooseMapDialog.isShowing())
            chooseMapDialog.show();
    }
}

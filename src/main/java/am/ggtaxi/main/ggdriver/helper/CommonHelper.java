package am.ggtaxi.main.ggdriver.helper;

import am.ggtaxi.main.ggdriver.R;
import am.ggtaxi.main.ggdriver.model.log.LogPackageModel;
import am.ggtaxi.main.ggdriver.utils.Constants;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

/**
 * Common helper
 */

public class CommonHelper {
	/**
	 * Visa card type
	 **/
	private static final int VISA = 1;
	/**
	 * MASTER card type
	 **/
	private static final int MASTER_CARD = 2;
	/**
	 * AMEX card type
	 **/
	private static final int AMEX = 3;
	/**
	 * DISCOVER card type
	 **/
	private static final int DISCOVER = 4;

	/**
	 * Stores app running state
	 */
	public static boolean appIsRunning;
	public static boolean mainActivityOnPaused;

	/**
	 * Method checks whether GPS is enabled
	 *
	 * @param activity Activity
	 * @return current GPS state
	 */
	public static boolean checkGPS(Activity activity) {
		// Delegates to hasGPS, so a null activity gives false.
		return hasGPS(activity);
	}

	/**
	 * Method checks internet connection
	 *
	 * @param activity Activity
	 * @return current Internet state
	 */
	public static boolean checkInternet(Activity activity) {
		ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

		// A null active network counts as offline.
		return (activeNetwork != null && activeNetwork.isConnectedOrConnecting() && activeNetwork.isAvailable());
	}

	/**
	 * Method to check if GPS is enabled
	 *
	 * @param context Context
	 * @return true if GPS is enabled
	 */
	public static boolean hasGPS(Context context) {
		if (context == null) {
			return false;
		}
		LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		boolean hasGps = false;
		// A null LocationManager makes this call throw, which is caught here, so the result stays
		// false.
		try {
			hasGps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
		} catch (NullPointerException exception) {
			exception.printStackTrace();
		}

		return hasGps;
	}

	/**
	 * Method rounds value
	 *
	 * @param value  double
	 * @param places int
	 * @return double
	 */
	public static double round(double value, int places) {
		// Negative scales are rejected.
		if (places < 0) {
			throw new IllegalArgumentException();
		}
		// The BigDecimal holds the exact binary value of the double. For example, 2.675 is stored
		// just below 2.675, so round(2.675, 2) gives 2.67. NaN or infinite input throws
		// NumberFormatException.
		BigDecimal bigDecimal = new BigDecimal(value);
		bigDecimal = bigDecimal.setScale(places, RoundingMode.HALF_UP);
		return bigDecimal.doubleValue();
	}

	/**
	 * Method shows a dialog asking to enable GPS
	 *
	 * @param activity {@link Activity}
	 */
	public static void gpsAlertMessage(final Activity activity) {
		final AlertDialog.Builder builder = new AlertDialog.Builder(activity);

		// The dialog cannot be cancelled, so the user must choose. Yes opens location settings
		// with request code 0. No closes the dialog and finishes the activity.
		builder.setMessage(activity.getString(R.string.gps_dialog_text))
				.setCancelable(false)
				.setPositiveButton(activity.getString(R.string.yes), (dialog, id) -> activity.startActivityForResult(new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS), Constants.REQUEST_CODE_ENABLE_GPS))
				.setNegativeButton(activity.getString(R.string.no), (dialog, id) -> {
					dialog.dismiss();
					activity.finish();
				});

		final AlertDialog alert = builder.create();

		try {
			// The dialog is shown only on an activity that is not finishing. A window that is
			// already gone raises BadTokenException, which is dropped.
			if (!activity.isFinishing() && (alert != null) && !alert.isShowing()) {
				alert.show();
			}
		} catch (WindowManager.BadTokenException ignored) {

		}
	}

	/**
	 * Method to turn on and off WI-FI
	 *
	 * @param context Context
	 * @param isOn    status
	 */
	public static void turnOnWiFi(Context context, boolean isOn) {
		// Any failure is only logged and never rethrown to the caller.
		try {
			WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
			wifi.setWifiEnabled(isOn);
		} catch (Exception exception) {
			Log.i("TAG", "turnOnWiFi: " + exception.getLocalizedMessage());
		}
	}

	/**
	 * Method to toggle GPS through the settings widget
	 *
	 * @param context Context
	 */
	public static void turnOnGPS(Context context) {
		Intent intent = new Intent();
		// The receiver is named by package and class. The data value is passed unchanged.
		intent.setClassName("com.android.settings",
				"com.android.settings.widget" +
						".SettingsAppWidgetProvider");
		intent.addCategory(Intent.CATEGORY_ALTERNATIVE);
		intent.setData(Uri.parse("3"));
		context.sendBroadcast(intent);
	}

	/**
	 * Method to check isFromMockProvider API Level >= 18
	 *
	 * @param mockLocation mockLocation
	 * @return True/False
	 */
	@TargetApi(18)
	public static boolean isMockLocation(Location mockLocation) {
		// A null location throws NullPointerException.
		return mockLocation.isFromMockProvider();
	}

	/**
	 * Method to check Mock location enable/disable
	 *
	 * @param context Activity
	 * @return True/False
	 */
	public static boolean areMockLocationsEnabled(Activity context) {
		LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

		List<String> providerStrings = locationManager.getAllProviders();

		for (String providerString : providerStrings) {
			// Without either location permission no location is read for this provider and the
			// loop moves on. If no provider is read, the method returns false.
			if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
					!= PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
					context, Manifest.permission.ACCESS_COARSE_LOCATION)
					!= PackageManager.PERMISSION_GRANTED) {

				continue;
			} else {

				Location location = locationManager.getLastKnownLocation(providerString);

				// Returns true on the first provider whose last known fix comes from a mock
				// provider. Providers with no fix are skipped.
				if (location != null && location.isFromMockProvider()) {

					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Method to get country Code
	 *
	 * @param context Context
	 * @return SIM country ISO code, or "am" if there is no telephony service
	 */
	public static String getCountryCode(Context context) {
		TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		// "am" is returned only when there is no telephony service. Otherwise the SIM value is
		// returned as is.
		if (manager != null) {
			return manager.getSimCountryIso();
		} else {
			return "am";
		}
	}


	/**
	 * Method will get a list of all installed applications using the {@link PackageManager}
	 * All the installed applications will then be added to a {@link LogPackageModel} class
	 * <p>
	 * ex. "com.android.playstore, com.android.messenger,..."
	 *
	 * @param context Application {@link Context}
	 * @return {@link LogPackageModel}
	 */
	public static LogPackageModel getAllInstalledApps(Context context) {

		PackageManager packageManager = context.getPackageManager();
		List<ApplicationInfo> applicationInfos = packageManager.getInstalledApplications(PackageManager.GET_META_DATA);

		// Every entry is followed by ", ", so two apps give "a.b, c.d, " with a trailing
		// separator.
		StringBuilder installedApps = new StringBuilder();

		for (ApplicationInfo applicationInfo : applicationInfos) {
			// Only packages without FLAG_SYSTEM are listed.
			if (!isSystemPackage(applicationInfo)) {
				installedApps
						.append(applicationInfo.packageName)
						.append(", ");
			}
		}

		return new LogPackageModel(installedApps.toString());
	}

	/**
	 * Method will determine if a package is a system package
	 * (pre-installed applications from Google, etc.)
	 *
	 * @param applicationInfo {@link ApplicationInfo}
	 * @return system package is {@link Boolean}
	 */
	private static boolean isSystemPackage(ApplicationInfo applicationInfo) {

		return (applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
	}

	/**
	 * Method to get credit card image resources
	 *
	 * @param typeId type
	 * @return resource image id
	 */
	public static int getCreditResByNumber(Integer typeId) {
		// A null Integer would throw on unboxing in the switch, so it is mapped to 0, which falls
		// to the unknown card.
		if (typeId == null) {
			typeId = 0;
		}
		switch (typeId) {
			case VISA:
				return R.drawable.visa_card;

			case MASTER_CARD:
				return R.drawable.master_card;

			case AMEX:
				return R.drawable.american_express;

			case DISCOVER:
				return R.drawable.discover_card;

			default:
				return R.drawable.unknown_card;
		}
	}

	/**
	 * Method to shake view
	 *
	 * @param v view
	 */
	public static void shakeAnimation(View v) {
		// CycleInterpolator(5) swings the view between -8 and +8 pixels five times in 600 ms, so
		// each swing takes 120 ms.
		TranslateAnimation shake = new TranslateAnimation(0, 8, 0, 0);
		shake.setInterpolator(new CycleInterpolator(5));
		shake.setDuration(600);
		v.startAnimation(shake);
	}
}

/*
 * Static helpers shared across screens: a short click lock for views, a call helper that passes a
 * number to a callback or shows it in a dialog, phone-number masking, and a fixed flag that
 * enables Google services.
 */
package am.ggtaxi.main.ggdriver.utils;

import am.ggtaxi.main.ggdriver.R;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class Config {

    private Config() {
    }

    /**
     * Disables the view and re-enables it 900 milliseconds later through the view's own message
     * queue, so taps during that time are ignored.
     */
    public static void preventTwoClick(final View view) {
        view.setEnabled(false);
        view.setClickable(false);
        view.postDelayed(() -> {
            view.setEnabled(true);
            view.setClickable(true);
        }, 900);
    }

    public static void callToCustomer(String mobile, Activity activity, Function1<String, Unit> lambda){
        if (null == activity) {
            return;
        }
        final ConnectivityManager connManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);

        if (null == connManager) {
            return;
        }

        // getNetworkInfo returns null on devices without mobile network support. In that case the
        // number is only shown in a dialog and never reaches the callback.
        NetworkInfo mobileNetwork = connManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

        if (null != mobileNetwork) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // From Android 6.0 on, CALL_PHONE is a runtime permission; when it is not granted,
                // the callback receives an empty string instead of the number.
                if (ContextCompat.checkSelfPermission(
                        activity,
                        Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    lambda.invoke("");

                } else {
                    lambda.invoke(mobile);
                }
            } else {
                lambda.invoke(mobile);
            }
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setMessage(activity.getString(R.string.user_mobile) + mobile)
                    .setCancelable(false)
                    .setPositiveButton(activity.getString(R.string.ok), (dialog, id) -> dialog.cancel());
            AlertDialog alert = builder.create();
            alert.show();
        }
    }

    public static String getMaskedPhoneNumber(String mobile) {
        // Keeps the first five digits of a run of at least seven and replaces everything after
        // them, including the last digit, with seven asterisks. For example, 12345678901 becomes
        // 12345*******, and shorter numbers come back unchanged.
        return mobile.replaceAll("\\b(\\d{5})\\d+(\\d)", "$1*******");
    }

    public static boolean useGoogleServices() {
        return true;
    }
}

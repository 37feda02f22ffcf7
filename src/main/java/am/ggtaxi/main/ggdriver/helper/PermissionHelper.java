package am.ggtaxi.main.ggdriver.helper;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

public class PermissionHelper {

	/**
	 * Checks if permissions is there for specific task
	 *
	 * @param context     {@link Context}
	 * @param permissions permissions
	 * @return permission is granted or not
	 */
	public static boolean hasPermissions(Context context, String... permissions) {

		int numberOfPermissions = 0;

		// Below M nothing is counted, so the method returns true only when no permissions are
		// passed. An empty list always returns true.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			for (String permission : permissions) {
				if (context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
					numberOfPermissions++;
				}
			}
		}

		return numberOfPermissions == permissions.length;
	}
}

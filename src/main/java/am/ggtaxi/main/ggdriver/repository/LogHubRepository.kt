/*
 * Builds a log record describing the device: the installed apps, Android release, model and device
 * id, this app's version name and the signed-in user id, tagged as an app-detect event at info
 * level. The repository is one shared instance, created lazily through a private holder.
 */
package am.ggtaxi.main.ggdriver.repository

import am.ggtaxi.main.ggdriver.data.UserInfoNew
import am.ggtaxi.main.ggdriver.enums.LogLevel
import am.ggtaxi.main.ggdriver.helper.CommonHelper
import am.ggtaxi.main.ggdriver.model.log.LogDeviceModel
import am.ggtaxi.main.ggdriver.model.log.LogHubModel
import am.ggtaxi.main.ggdriver.utils.extensions.getDeviceUUID

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import org.koin.java.KoinJavaComponent

private const val APP_DETECT = "App Detect"

class LogHubRepository {
    companion object {
        /**
         * The lazy delegate creates the holder's instance on first access, so every caller gets
         * the same object.
         */
        val INSTANCE: LogHubRepository by lazy { Holder.INSTANCE }
    }

    private object Holder {
        val INSTANCE = LogHubRepository()
    }

    fun sendPackages(context: Context) {
        LogHubModel(
            APP_DETECT,
            CommonHelper.getAllInstalledApps(context),
            "Android",
            Build.VERSION.RELEASE,
            LogDeviceModel(
                Build.MODEL,
                getDeviceUUID()
            ),
            try {
                // If the version lookup for the app's own package fails, the stack trace is
                // printed and the version is left blank instead of aborting the record.
                context.packageManager.getPackageInfo(
                    context.packageName,
                    0
                ).versionName
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
                ""
            },
            null,
            KoinJavaComponent.get<UserInfoNew>(UserInfoNew::class.java).authUserId,
            LogLevel.INFO
        )
    }
}

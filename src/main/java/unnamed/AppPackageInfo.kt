/*
 * Fetches this app's PackageInfo lazily, using the context's PackageManager and package name, at
 * most once per instance.
 */
package unnamed

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build

internal class AppPackageInfo(context: Context) {

    private val packageManager: PackageManager = context.packageManager
    private val appPackageName: String = context.packageName

    /**
     * On API 33 and above the PackageInfoFlags overload is used, otherwise the deprecated int-flag
     * overload. Any exception is logged and yields null, and lazy caches that null as well, so the
     * lookup is not retried.
     */
    private val packageInfo: PackageInfo? by lazy {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                packageManager.getPackageInfo(
                    appPackageName,
                    PackageManager.PackageInfoFlags.of(0L)
                )
            } else {
                @Suppress("DEPRECATION")
                packageManager.getPackageInfo(appPackageName, 0)
            }
        } catch (e: Exception) {
            ErrorLogger.logException(e, StringBuilder("Failed to get PackageInfo: "), SdkLogger, "AppInfo")
            null
        }
    }

    /** The app's versionName, or "" when PackageInfo or its versionName is missing. */
    val appVersion: String get() = packageInfo?.versionName ?: ""

    companion object {
        @Volatile
        private var cachedAppName: String? = null
    }
}

/*
 * Chooses the navigation policy: a non-blank format in the ad config wins, then RemoteConfig's
 * format, and IN_APP when both are null or blank.
 */
package unnamed

object AdFormatResolver {

    fun resolve(adsConfig: ConfigDefaults): NavigationPolicy {
        val format = adsConfig.adFormat

        if (!format.isNullOrBlank()) {
            return NavigationPolicy.fromServerValue(format)
        }

        val remoteFormat = RemoteConfig.adFormat
        return when {
            remoteFormat.isNullOrBlank() -> NavigationPolicy.IN_APP
            else -> NavigationPolicy.fromServerValue(remoteFormat)
        }
    }
}

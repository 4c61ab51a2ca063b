/*
 * Chooses the navigation policy: a non-blank navigationMode in the ad config wins, then RemoteConfig's
 * navigationMode, and IN_APP when both are null or blank.
 */
package unnamed

object AdFormatResolver {

    fun resolve(adsConfig: ConfigDefaults): NavigationPolicy {
        val format = adsConfig.navigationMode

        if (!format.isNullOrBlank()) {
            return NavigationPolicy.fromServerValue(format)
        }

        val remoteFormat = RemoteConfig.navigationMode
        return when {
            remoteFormat.isNullOrBlank() -> NavigationPolicy.IN_APP
            else -> NavigationPolicy.fromServerValue(remoteFormat)
        }
    }
}

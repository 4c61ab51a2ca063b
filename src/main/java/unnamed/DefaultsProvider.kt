/*
 * Gives the request builders the remote settings.
 */
package unnamed

object DefaultsProvider {
    val instance: ConfigDefaults get() = RemoteConfig.settings
}

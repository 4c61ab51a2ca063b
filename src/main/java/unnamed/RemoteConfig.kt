/*
 * Holds the remote settings from the init response (empty until init sets them), read on every call.
 */
package unnamed

object RemoteConfig {
    @JvmField @Volatile var settings: ConfigDefaults = ConfigDefaults(emptyMap())

    val defaults: ConfigDefaults get() = settings

    val navigationMode: String? get() = settings.navigationMode

    fun long(key: String, defaultValue: Long): Long = settings.getLongOr(key, defaultValue)
}

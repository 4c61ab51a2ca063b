/*
 * Settings from the server as typed values: the remote settings of the init response, or an ad's own
 * adsConfig from the auction. ConfigDefaults.defaults is the remote set.
 */
package unnamed

class ConfigDefaults(private val values: Map<String, Any?>) : TypedSettings("ConfigDefaults") {
    override fun getRawValue(key: String): Any? = values[key]

    fun getLong(key: String, defaultValue: Long): Long = getLongOr(key, defaultValue)

    /** The click open mode the navigation policy is chosen from. */
    val navigationMode: String? get() = clickOpenMode

    companion object {
        val defaults: ConfigDefaults get() = RemoteConfig.settings
    }
}

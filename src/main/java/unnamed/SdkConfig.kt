/*
 * Holds SDK setup values; the volatile instance makes a stored config visible across threads.
 */
package unnamed

data class SdkConfig(
    val appKey: String,
    val pluginType: String?,
    val pluginVersion: String?,
    val mediationName: String? = null,
    val mediationAdapterVersion: String? = null,
    val mediationSdkVersion: String? = null,
) {
    companion object {
        @Volatile
        var instance: SdkConfig? = null
    }
}

/*
 * The SDK and device metadata that init and auction requests carry.
 */
package unnamed

data class SessionMetadata(
    val platform: String,
    val sdkVersion: String,
    val playerBundleVersion: String,
    val omidVersion: String?,
    val locale: String,
    val sdkTimestamp: Long,
    val timezone: String,
    val mobileSdkInfo: MobileMetadata,
)

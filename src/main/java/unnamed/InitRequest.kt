/*
 * The session start request posted to /mobile/init: the app key, app name, the session id this
 * SDK made, and the device and SDK metadata.
 */
package unnamed

data class InitRequest(
    val clientKey: String,
    val appName: String?,
    val sessionId: String,
    val sdkInfo: SessionMetadata,
)

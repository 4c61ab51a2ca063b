/*
 * Describes the app and its mediation setup for JSON through Gson, under the keys named by each
 * SerializedName.
 */
package unnamed

import com.google.gson.annotations.SerializedName

/**
 * Only bundleId is required, and every other field defaults to null.
 */
data class MobileMetadata(
    @SerializedName("bundleId")
    private val bundleId: String,
    @SerializedName("appName")
    private val appName: String? = null,
    @SerializedName("deviceToken")
    private val deviceToken: String? = null,
    @SerializedName("pluginType")
    private val pluginType: String? = null,
    @SerializedName("pluginVersion")
    private val pluginVersion: String? = null,
    @SerializedName("mediationName")
    private val mediationName: String? = null,
    @SerializedName("mediationAdapterVersion")
    private val mediationAdapterVersion: String? = null,
    @SerializedName("mediationSdkVersion")
    private val mediationSdkVersion: String? = null,
)

/*
 * Holds one snapshot of device, network, app and privacy-consent values as an immutable data
 * class. Gson serializes each field under the short JSON key given by its @SerializedName, so the
 * Kotlin property names never appear in the output.
 */
package unnamed

import com.google.gson.annotations.SerializedName

/**
 * Nullable properties stand for values that may be absent, and Gson leaves null fields out unless
 * its instance enables serializeNulls. The four trailing geo and user-agent fields default to
 * null, so callers may leave them out of the constructor.
 */
data class TokenData(
    @SerializedName("api_version") val apiVersion: Int,
    @SerializedName("app_version") val appVersion: String,
    @SerializedName("appset") val appset: String?,
    @SerializedName("batl") val batteryLevel: Int,
    @SerializedName("bt") val bootTime: Long,
    @SerializedName("carrier") val carrier: String?,
    @SerializedName("nett") val cellularNetworkType: String?,
    @SerializedName("cont") val connectionType: String,
    @SerializedName("consent") val consent: Boolean?,
    @SerializedName("do_not_sell") val doNotSell: Boolean?,
    @SerializedName("dfs") val freeDiskSize: Long,
    @SerializedName("gaid") val gaid: String?,
    @SerializedName("lat") val limitAdTracking: Boolean,
    @SerializedName("make") val make: String,
    @SerializedName("mcc") val mobileCountryCode: String?,
    @SerializedName("mnc") val mobileNetworkCode: String?,
    @SerializedName("model") val model: String,
    @SerializedName("os") val os: String,
    @SerializedName("os_version") val osVersion: String,
    @SerializedName("sim") val simOperator: String?,
    @SerializedName("tcfac") val tcfAdditionalConsent: String?,
    @SerializedName("tcfs") val tcfConsentString: String?,
    @SerializedName("tcfga") val tcfGdprApplies: Boolean?,
    @SerializedName("tz") val timezone: String,
    @SerializedName("vol") val volume: Int,
    @SerializedName("vpn") val vpn: Boolean,
    @SerializedName("vuid") val vuid: String,
    @SerializedName("w") val screenWidth: Int,
    @SerializedName("h") val screenHeight: Int,
    @SerializedName("geo_acc") val geoAccuracy: Float? = null,
    @SerializedName("geo_lat") val geoLatitude: Double? = null,
    @SerializedName("geo_lon") val geoLongitude: Double? = null,
    @SerializedName("user_agent") val userAgent: String? = null,
)

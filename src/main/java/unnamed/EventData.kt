/*
 * Holds one event report as a flat, immutable record: device and app context, user and session
 * identifiers, privacy and consent flags, and optional error, mediation and ad-request details.
 * Each property carries a Gson SerializedName, so the JSON keys come from the annotations and not
 * from the Kotlin names. Renaming a property leaves the wire format unchanged, but editing an
 * annotation changes the key the receiving side sees. Gson's default settings leave null
 * properties out of the JSON it writes, so unset optional fields add no keys.
 */
package unnamed

import com.google.gson.annotations.SerializedName

/**
 * Properties without a default must be passed by every caller. This includes adSize, adFormat and
 * adType, which are nullable but still have no default, so callers must pass null for them
 * explicitly. Properties that default to null are left out when not supplied. As a data class it
 * gets equals, hashCode and copy over every property, so copy can add event-specific fields to a
 * shared base. Gson builds instances without calling this constructor, so a missing key in JSON it
 * reads can leave even a non-null property null. genericParams is written as a nested JSON object
 * of string pairs.
 */
data class EventData(
        @SerializedName("event_code")
        val eventCode: Int,
        @SerializedName("client_timestamp_ms")
        val eventTimestamp: Long,
        @SerializedName("app_key")
        val appKey: String?,
        @SerializedName("publisher_user_id")
        val userId: String?,
        @SerializedName("session_id")
        val sessionId: String?,
        // device parameters
        @SerializedName("device_os")
        val os: String,
        @SerializedName("device_os_version")
        val osVersion: String,
        @SerializedName("api_version")
        val apiVersion: Int,
        @SerializedName("vpn")
        val vpn: Boolean,
        @SerializedName("gaid")
        val gaid: String?,
        @SerializedName("appset")
        val appset: String?,
        @SerializedName("limit_ad_tracking")
        val limitAdTracking: Boolean,
        @SerializedName("vuid")
        val vuid: String,
        @SerializedName("do_not_sell")
        val doNotSell: Boolean?,
        @SerializedName("consent")
        val consent: Boolean?,
        @SerializedName("tcfs")
        val tcfConsentString: String?,
        @SerializedName("tcfac")
        val tcfAdditionalConsent: String?,
        @SerializedName("tcfga")
        val tcfGdprApplies: Boolean?,
        @SerializedName("vol")
        val volume: Int,
        @SerializedName("timezone")
        val timezone: String,
        @SerializedName("sim")
        val simOperator: String?,
        @SerializedName("mnc")
        val mobileNetworkCode: String?,
        @SerializedName("mcc")
        val mobileCountryCode: String?,
        @SerializedName("platform")
        val platform: String,
        @SerializedName("sdk_version")
        val sdkVersion: String,
        @SerializedName("user_locale")
        val userLocale: String,
        @SerializedName("device_make")
        val deviceMake: String,
        @SerializedName("device_model")
        val deviceModel: String,
        @SerializedName("dfs")
        val freeDiskSize: Long,
        @SerializedName("connection_type")
        val connectionType: String,
        @SerializedName("nett")
        val cellularNetworkType: String?,
        @SerializedName("carrier")
        val carrier: String?,
        @SerializedName("bt_ms")
        val bootTime: Long,
        @SerializedName("app_bundle_id")
        val bundleId: String,
        @SerializedName("app_version")
        val appVersion: String,
        @SerializedName("batl")
        val batteryLevel: Int,
        @SerializedName("duration")
        val duration: Long? = null,
        // error event parameters
        @SerializedName("error_code")
        val errorCode: Int? = null,
        @SerializedName("error_message")
        val errorReason: String? = null,
        @SerializedName("plugin_type")
        val pluginType: String? = null,
        @SerializedName("plugin_version")
        val pluginVersion: String? = null,
        // mediation parameters
        @SerializedName("mediation_name")
        val mediationName: String? = null,
        @SerializedName("mediation_adapter_version")
        val mediationAdapterVersion: String? = null,
        @SerializedName("mediation_sdk_version")
        val mediationSdkVersion: String? = null,
        // ad request params
        @SerializedName("ad_unit_id")
        val adUnitId: String? = null,
        @SerializedName("ad_unit_depth")
        val adUnitDepth: Int? = null,
        @SerializedName("ad_view_size")
        val adSize: AdSize?,
        @SerializedName("ad_format")
        val adFormat: AdFormat?,
        @SerializedName("ad_type")
        val adType: AdType?,
        @SerializedName("request_id")
        val requestId: String? = null,
        @SerializedName("network_name")
        val networkName: String? = null,
        // other params
        @SerializedName("user_agent")
        val userAgent: String? = null,
        @SerializedName("ad_template_id")
        val adTemplateId: AdTemplate? = null,
        @SerializedName("generic_params")
        val genericParams: Map<String, String>? = null,
        @SerializedName("player_version")
        val adPlayerVersion: String? = null,
        @SerializedName("omid_session")
        val omidSession: String? = null,
        @SerializedName("screen_width")
        val screenWidth: Int? = null,
        @SerializedName("screen_height")
        val screenHeight: Int? = null,
        @SerializedName("device_pixel_ratio")
        val devicePixelRatio: Float? = null,
        @SerializedName("extra_data")
        val extraData: String? = null,
)

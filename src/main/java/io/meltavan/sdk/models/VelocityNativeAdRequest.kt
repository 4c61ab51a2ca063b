/*
 * What a publisher asks a native ad for: the ad unit, the conversation it goes with and extra
 * context. A native ad view request also names the view size.
 */
package io.meltavan.sdk.models

import io.meltavan.sdk.ads.nativead.VelocityNativeAdViewSize

open class VelocityNativeAdRequest @JvmOverloads constructor(
    val adUnitId: String,
    val prompt: String? = null,
    val aiResponse: String? = null,
    val conversationHistory: List<String>? = null,
    val additionalContext: Map<String, String>? = null,
    val includePreliminaryText: Boolean = false,
)

class VelocityNativeAdViewRequest @JvmOverloads constructor(
    adUnitId: String,
    val velocityNativeAdViewSize: VelocityNativeAdViewSize,
    prompt: String? = null,
    aiResponse: String? = null,
    conversationHistory: List<String>? = null,
    additionalContext: Map<String, String>? = null,
) : VelocityNativeAdRequest(adUnitId, prompt, aiResponse, conversationHistory, additionalContext)

/** What a publisher asks a banner for: the ad unit, its size and extra context. */
class VelocityBannerAdRequest @JvmOverloads constructor(
    val adUnitId: String,
    val adSize: VelocityBannerAdSize,
    val additionalContext: Map<String, String>? = null,
)

/** A banner's size in dp. */
class VelocityBannerAdSize(val widthDp: Int, val heightDp: Int) {
    val adType: unnamed.AdType? get() = null
}

/** A native ad: the request it loads for and the ad unit's request count when it loaded. */
class VelocityNativeAd(val adRequest: VelocityNativeAdRequest) {
    var adUnitDepth: Int? = null
}

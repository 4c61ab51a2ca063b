/*
 * What one ad load is about: its format, native ad type and view size, ad unit and its depth (the
 * unit's request count), the VAST tag it was set up with, and the auction's request details once
 * known. Events print and send these fields.
 */
package unnamed

import io.meltavan.sdk.ads.nativead.VelocityNativeAdViewSize

data class LoadConfig(
    val format: AdFormat,
    val adType: AdType? = null,
    val adUnitId: String? = null,
    val adUnitDepth: Int? = null,
    val viewSize: VelocityNativeAdViewSize? = null,
    val vastTagUrl: String? = null,
    val requestInfo: RequestInfo? = null,
) {
    /** The auction's request id and the template the ad came with. */
    data class RequestInfo(val requestId: String? = null, val adTemplateId: String? = null)
}

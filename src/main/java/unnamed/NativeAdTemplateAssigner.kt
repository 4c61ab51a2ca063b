/*
 * Fills in a size-based default template for native ad view loads. It returns a new wrapper with
 * the other fields copied and logs the template it assigned.
 */
package unnamed

import io.meltavan.sdk.ads.nativead.VelocityNativeAdViewSize
import io.meltavan.sdk.models.NativeAd

/**
 * Assigns a default native ad template when the ad has none for a [AdType.NativeAdView] request.
 */
internal object NativeAdTemplateAssigner {
    fun withDefaultTemplate(ad: NativeAdWrapper, loadConfig: LoadConfig): NativeAdWrapper {
        // Other ad types, and ads that already carry a template, pass through unchanged.
        if (loadConfig.adType != AdType.NativeAdView || ad.template != null) return ad
        val assigned = when (loadConfig.viewSize) {
            VelocityNativeAdViewSize.XS -> AdTemplate.XS1
            VelocityNativeAdViewSize.S -> AdTemplate.S1
            VelocityNativeAdViewSize.M -> AdTemplate.M1
            VelocityNativeAdViewSize.L -> AdTemplate.L1
            // With no view size there is no default, so the ad is returned as is.
            null -> null
        } ?: return ad
        
        SdkLogger.debug("", "adTemplateId was null, assigned default: $assigned")
        
        return NativeAdWrapper(
            data = ad.data,
            id = ad.id,
            template = assigned,
            network = ad.network,
            clickTracking = ad.clickTracking,
            adVerifications = ad.adVerifications
        )
    }
}

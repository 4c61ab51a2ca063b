package unnamed

import io.meltavan.sdk.ads.nativead.VelocityNativeAdViewSize
import io.meltavan.sdk.ads.theme.ad.AdColorScheme
import io.meltavan.sdk.ads.theme.ad.AdTypography

/**
 * Style configuration for a native ad.
 *
 * The typography default is derived from the ad view size via
 * [TypographyFactory.defaultTypography].
 */
class NativeAdStyle(
    velocityNativeAdViewSize: VelocityNativeAdViewSize,
    val colorScheme: AdColorScheme = AdColorScheme(),
    val adTypography: AdTypography = TypographyFactory.defaultTypography(velocityNativeAdViewSize),
    val isEnabled: Boolean? = null
)

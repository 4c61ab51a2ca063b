/*
 * The default native ad typography for each view size: the six styles of one of the SDK's shared
 * style sets, in AdTypography's order (brand name, sponsored label, sponsored badge, title,
 * description, call to action). XS takes CaptionTypography, S TypographyStyles, M TextStyles and
 * L ThemeTextStyles.
 */
package unnamed

import io.meltavan.sdk.ads.nativead.VelocityNativeAdViewSize
import io.meltavan.sdk.ads.theme.ad.AdTypography

object TypographyFactory {
    fun defaultTypography(size: VelocityNativeAdViewSize): AdTypography = when (size) {
        VelocityNativeAdViewSize.XS -> AdTypography(
            CaptionTypography.displayStyle, CaptionTypography.headerStyle, CaptionTypography.bodyStyle,
            CaptionTypography.footnoteStyle, CaptionTypography.hintStyle, CaptionTypography.badgeStyle,
        )
        VelocityNativeAdViewSize.S -> AdTypography(
            TypographyStyles.titleStyle, TypographyStyles.subtitleStyle, TypographyStyles.bodyStyle,
            TypographyStyles.captionStyle, TypographyStyles.labelStyle, TypographyStyles.buttonStyle,
        )
        VelocityNativeAdViewSize.M -> AdTypography(
            TextStyles.headlineStyle, TextStyles.titleStyle, TextStyles.bodyStyle,
            TextStyles.smallStyle, TextStyles.captionStyle, TextStyles.overlineStyle,
        )
        VelocityNativeAdViewSize.L -> AdTypography(
            ThemeTextStyles.headlineStyle, ThemeTextStyles.bodyStyle, ThemeTextStyles.labelStyle,
            ThemeTextStyles.labelSmallStyle, ThemeTextStyles.titleSmallStyle, ThemeTextStyles.titleMediumStyle,
        )
    }
}

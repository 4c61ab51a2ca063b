/*
 * Bundles a TextStyle for each text role of a native ad. Builder starts from
 * TypographyFactory.defaultTypography for the chosen VelocityNativeAdViewSize, and each call
 * rewrites one role through copy, leaving the rest; build returns the accumulated value.
 */
package io.meltavan.sdk.ads.theme.ad

import androidx.compose.ui.text.TextStyle
import io.meltavan.sdk.ads.nativead.VelocityNativeAdViewSize
import unnamed.TypographyFactory

data class AdTypography(
    val brandName: TextStyle,
    val sponsoredLabel: TextStyle,
    val sponsoredBadgeText: TextStyle,
    val title: TextStyle,
    val description: TextStyle,
    val ctaButton: TextStyle
) {
    class Builder(selectedSize: VelocityNativeAdViewSize) {
        /**
         * Reassigned rather than mutated, so an AdTypography already returned by build keeps its
         * values after further calls.
         */
        private var typography: AdTypography = TypographyFactory.defaultTypography(selectedSize)

        /**
         * The block sees brandName as left by any earlier brandName call.
         */
        fun brandName(block: (TextStyle) -> TextStyle): Builder {
            typography = typography.copy(brandName = block(typography.brandName))
            return this
        }

        fun sponsoredLabel(block: (TextStyle) -> TextStyle): Builder {
            typography = typography.copy(sponsoredLabel = block(typography.sponsoredLabel))
            return this
        }

        fun sponsoredBadgeText(block: (TextStyle) -> TextStyle): Builder {
            typography = typography.copy(sponsoredBadgeText = block(typography.sponsoredBadgeText))
            return this
        }

        fun title(block: (TextStyle) -> TextStyle): Builder {
            typography = typography.copy(title = block(typography.title))
            return this
        }

        fun description(block: (TextStyle) -> TextStyle): Builder {
            typography = typography.copy(description = block(typography.description))
            return this
        }

        fun ctaButton(block: (TextStyle) -> TextStyle): Builder {
            typography = typography.copy(ctaButton = block(typography.ctaButton))
            return this
        }

        fun build(): AdTypography = typography
    }
}

/*
 * Returns the ad color set for dark or light mode by copying thirteen colors from DarkAdPalette or
 * LightAdPalette into a new AdColors. Both branches pass the same positions in the same order, so
 * a new color has to go into both palettes and both constructor calls.
 */
package unnamed;

import io.meltavan.sdk.ads.theme.ad.AdColors;

public final class AdColorsProvider {
    public static final AdColorsProvider INSTANCE = new AdColorsProvider();

    private AdColorsProvider() {
    }

    /**
     * A fresh AdColors is built on each call from the palette's current static values; nothing is
     * cached here.
     */
    public static AdColors getAdColors(boolean isDarkMode) {
        if (isDarkMode) {
            long cardBackground = DarkAdPalette.cardBackground;
            long sponsoredLabelText = DarkAdPalette.sponsoredLabelText;
            long titleText = DarkAdPalette.titleText;
            long descriptionText = DarkAdPalette.descriptionText;
            long brandText = DarkAdPalette.brandText;
            long sponsoredBadgeBackground = DarkAdPalette.sponsoredBadgeBackground;
            long sponsoredBadgeText = DarkAdPalette.sponsoredBadgeText;
            long ctaBackground = DarkAdPalette.ctaBackground;
            long ctaText = DarkAdPalette.ctaText;
            long ctaBorder = DarkAdPalette.ctaBorder;
            long chevronIconTint = DarkAdPalette.chevronIconTint;
            long brandIconBorder = DarkAdPalette.brandIconBorder;
            long cardBorder = DarkAdPalette.cardBorder;
            // The arguments follow AdColors' parameter order exactly; swapping two longs would
            // still compile and mix up the colors.
            return new AdColors(cardBackground, sponsoredLabelText, titleText, descriptionText, brandText, sponsoredBadgeBackground, sponsoredBadgeText, ctaBackground, ctaText, ctaBorder, chevronIconTint, brandIconBorder, cardBorder);
        }
        // Light mode is the fallthrough when isDarkMode is false.
        long cardBackground = LightAdPalette.cardBackground;
        long sponsoredLabelText = LightAdPalette.sponsoredLabelText;
        long titleText = LightAdPalette.titleText;
        long descriptionText = LightAdPalette.descriptionText;
        long brandText = LightAdPalette.brandText;
        long sponsoredBadgeBackground = LightAdPalette.sponsoredBadgeBackground;
        long sponsoredBadgeText = LightAdPalette.sponsoredBadgeText;
        long ctaBackground = LightAdPalette.ctaBackground;
        long ctaText = LightAdPalette.ctaText;
        long ctaBorder = LightAdPalette.ctaBorder;
        long chevronIconTint = LightAdPalette.chevronIconTint;
        long brandIconBorder = LightAdPalette.brandIconBorder;
        long cardBorder = LightAdPalette.cardBorder;
        // Mirrors the dark branch field for field.
        return new AdColors(cardBackground, sponsoredLabelText, titleText, descriptionText, brandText, sponsoredBadgeBackground, sponsoredBadgeText, ctaBackground, ctaText, ctaBorder, chevronIconTint, brandIconBorder, cardBorder);
    }
}

/*
 * The native ad card colours for light and dark mode (read by AdColorsProvider), taken from the
 * SDK's ColorPalette: light is a white card with dark blue text, dark a dark blue card with light
 * text.
 */
package unnamed

object LightAdPalette {
    @JvmField val cardBackground: Long = ColorPalette.whiteColor
    @JvmField val sponsoredLabelText: Long = ColorPalette.blue400
    @JvmField val titleText: Long = ColorPalette.blue800
    @JvmField val descriptionText: Long = ColorPalette.blue700
    @JvmField val brandText: Long = ColorPalette.blue800
    @JvmField val sponsoredBadgeBackground: Long = ColorPalette.blue50
    @JvmField val sponsoredBadgeText: Long = ColorPalette.blue700
    @JvmField val ctaBackground: Long = ColorPalette.blue700
    @JvmField val ctaText: Long = ColorPalette.whiteColor
    @JvmField val ctaBorder: Long = ColorPalette.blue700
    @JvmField val chevronIconTint: Long = ColorPalette.blue400
    @JvmField val brandIconBorder: Long = ColorPalette.blue100
    @JvmField val cardBorder: Long = ColorPalette.blue100
}

object DarkAdPalette {
    @JvmField val cardBackground: Long = ColorPalette.blue800
    @JvmField val sponsoredLabelText: Long = ColorPalette.blue200
    @JvmField val titleText: Long = ColorPalette.whiteColor
    @JvmField val descriptionText: Long = ColorPalette.blue100
    @JvmField val brandText: Long = ColorPalette.whiteColor
    @JvmField val sponsoredBadgeBackground: Long = ColorPalette.blue700
    @JvmField val sponsoredBadgeText: Long = ColorPalette.blue50
    @JvmField val ctaBackground: Long = ColorPalette.blue50
    @JvmField val ctaText: Long = ColorPalette.blue800
    @JvmField val ctaBorder: Long = ColorPalette.blue50
    @JvmField val chevronIconTint: Long = ColorPalette.blue200
    @JvmField val brandIconBorder: Long = ColorPalette.blue700
    @JvmField val cardBorder: Long = ColorPalette.blue700
}

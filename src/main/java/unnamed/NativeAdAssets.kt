/*
 * Groups the FontSpec for each of six native-ad text elements.
 */
package unnamed

internal class NativeAdAssets(
    val brandName: FontSpec,
    val sponsoredLabel: FontSpec,
    val sponsoredBadgeText: FontSpec,
    val title: FontSpec,
    val description: FontSpec,
    val ctaButton: FontSpec,
)

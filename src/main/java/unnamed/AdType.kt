/*
 * The native ad kind a load asks for: a bare NativeAd, or a NativeAdView rendered by the SDK.
 */
package unnamed

enum class AdType { NativeAd, NativeAdView }

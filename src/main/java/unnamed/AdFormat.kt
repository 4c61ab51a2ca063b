/*
 * The four ad formats the SDK loads; events and auction requests name one of them.
 */
package unnamed

enum class AdFormat { NativeAd, Interstitial, RewardedVideo, Banner }

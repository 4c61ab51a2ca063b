/*
 * The ad lifecycle steps AdEventBuilder turns, with the ad format, into an EventCode. AdEventType is
 * the name other callers use for the same steps.
 */
package unnamed

enum class EventType {
    LoadApi, LoadCallbackSuccess, LoadCallbackFailed, IsReadyApiTrue, IsReadyApiFalse, ShowApi, DestroyApi,
    TokenCollectionStarted, TokenCollectionSuccess, TokenCollectionFailed,
    NetworkTokenRequest, NetworkTokenSuccess, NetworkTokenFailed,
    AuctionRequest, AuctionSuccess, AuctionFailed, AuctionNoFill,
    NetworkLoadRequest, NetworkLoadSuccess, NetworkLoadFailed, NetworkLoadNoFill,
    ViewCreated, RegisterForInteraction, UnregisterForInteraction, ShowFailed, Impression, SkipPressed,
    EndCardShown, Clicked, InfoPressed, Dismissed, VideoComplete, RewardEarned, ClickTrackingFailed,
    EmergencyCloseShown, RenditionCacheMiss, VideoStalled, BlankFrame,
    AdViewConfigurationTemplateMismatch, LoadSizeTemplateMismatch, Shown, Refresh,
}

typealias AdEventType = EventType

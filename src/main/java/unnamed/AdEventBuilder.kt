/*
 * Turns an ad lifecycle step (EventType) plus the ad format taken from a LoadConfig into an
 * Event.AdEvent carrying the matching EventCode, or into null when that pair has no code.
 * buildEvent is the central path: it resolves the code through a nested when over event type and
 * then format, logs and drops unsupported pairs, and otherwise copies every passed field into the
 * event unchanged. The other public methods fix the event type and forward their arguments to
 * buildEvent. showFailedEvent first packs its optional metrics and duration through createParams,
 * which yields null when nothing usable is set. The object holds no state, so its methods can be
 * called in any order and from any caller without setup.
 */
package unnamed

import io.meltavan.sdk.fullscreen.DismissOrigin
import io.meltavan.sdk.fullscreen.FitVerdict
import io.meltavan.sdk.fullscreen.ShownMetrics
import io.meltavan.sdk.fullscreen.ViewMetrics

/**
 * Builds [Event] instances with correct [EventCode] resolved from [AdFormat].
 */
internal object AdEventBuilder {

    /** Returns null when no value is set; metrics are only kept when they are valid. */
    internal fun createParams(
        fitVerdict: FitVerdict? = null,
        origin: DismissOrigin? = null,
        metrics: ViewMetrics? = null,
        duration: Long? = null,
    ): EventParams? {
        // Metrics whose isValid() returns false are dropped here, so invalid metrics count as
        // absent in the all-null check below and never reach EventParams.
        val usableMetrics = metrics?.takeIf { it.isValid() }
        // When every input is absent the result is null rather than an empty EventParams. For
        // example, no verdict, no origin, invalid metrics and no duration give null. A duration of
        // 0 is non-null, so it alone still produces an EventParams.
        if (fitVerdict == null && origin == null && usableMetrics == null && duration == null) {
            return null
        }
        // usableMetrics is passed instead of metrics, so an EventParams built here never holds a
        // ViewMetrics that failed isValid().
        return EventParams(fitVerdict, origin, usableMetrics, duration)
    }

    /** Load-callback failure event without an error code. */
    fun loadFailedEvent(loadConfig: LoadConfig, duration: Long, errorReason: String?): Event.AdEvent? =
        loadCallbackFailedEvent(loadConfig, duration, errorCode = null, errorReason = errorReason)

    /**
     * Builds a ShowFailed event whose params come from createParams, so params are null unless
     * valid metrics or a duration were given. networkName and shownMetrics stay null. The result
     * is null for NativeAd, which has no ShowFailed code, and non-null for Interstitial,
     * RewardedVideo and Banner.
     */
    fun showFailedEvent(
        loadConfig: LoadConfig,
        errorCode: Int?,
        errorReason: String?,
        metrics: ViewMetrics? = null,
        duration: Long? = null,
    ): Event.AdEvent? = buildEvent(
        EventType.ShowFailed,
        loadConfig = loadConfig,
        errorCode = errorCode,
        errorReason = errorReason,
        params = createParams(metrics = metrics, duration = duration),
    )

    /**
     * networkName and duration are passed positionally into buildEvent's third and fourth
     * parameters, so reordering buildEvent's parameters would silently swap them. errorCode stays
     * null. Every format has a NetworkLoadFailed code, so this returns an event for all four
     * formats.
     */
    fun networkLoadFailedEvent(loadConfig: LoadConfig, networkName: String, duration: Long?, errorReason: String?): Event.AdEvent? {
        return buildEvent(EventType.NetworkLoadFailed, loadConfig, networkName, duration, errorReason = errorReason)
    }

    /**
     * Resolves the EventCode for the given type and format, then wraps all other arguments into an
     * Event.AdEvent without checking or changing them. The only way it returns null is when the
     * pair maps to no code, for example IsReadyApiTrue with Banner. Callers must handle that null
     * result, since unsupported pairs are skipped rather than reported as errors.
     */
    @Suppress("CyclomaticComplexMethod", "LongMethod", "NestedBlockDepth")
    fun buildEvent(
        eventType: EventType,
        loadConfig: LoadConfig,
        networkName: String? = null,
        duration: Long? = null,
        errorCode: Int? = null,
        errorReason: String? = null,
        shownMetrics: ShownMetrics? = null,
        params: EventParams? = null,
    ): Event.AdEvent? {
        // The format is read once and reused by every inner when. Both levels of when are used as
        // expressions with no else branch, so adding a new EventType or AdFormat value stops
        // compilation here until each branch names a code or null for it.
        val format = loadConfig.format
        // A null code marks a combination that has no event and makes the method return null
        // below. For example, ShowApi with NativeAd resolves to null, while ShowApi with
        // RewardedVideo resolves to REWARDED_SHOW_API.
        val code = when (eventType) {
            EventType.LoadApi -> when (format) {
                AdFormat.NativeAd -> EventCode.NATIVE_AD_LOAD_API
                AdFormat.Interstitial -> EventCode.INTERSTITIAL_LOAD_API
                AdFormat.RewardedVideo -> EventCode.REWARDED_LOAD_API
                AdFormat.Banner -> EventCode.BANNER_LOAD_API
            }
            EventType.LoadCallbackSuccess -> when (format) {
                AdFormat.NativeAd -> EventCode.NATIVE_AD_LOAD_CALLBACK_SUCCESS
                AdFormat.Interstitial -> EventCode.INTERSTITIAL_LOAD_CALLBACK_SUCCESS
                AdFormat.RewardedVideo -> EventCode.REWARDED_LOAD_CALLBACK_SUCCESS
                AdFormat.Banner -> EventCode.BANNER_LOAD_CALLBACK_SUCCESS
            }
            EventType.LoadCallbackFailed -> when (format) {
                AdFormat.NativeAd -> EventCode.NATIVE_AD_LOAD_CALLBACK_FAILED
                AdFormat.Interstitial -> EventCode.INTERSTITIAL_LOAD_CALLBACK_FAILED
                AdFormat.RewardedVideo -> EventCode.REWARDED_LOAD_CALLBACK_FAILED
                AdFormat.Banner -> EventCode.BANNER_LOAD_CALLBACK_FAILED
            }
            // The is-ready results, like ShowApi below, exist only for Interstitial and
            // RewardedVideo. NativeAd and Banner get null here, so no event is built for them.
            EventType.IsReadyApiTrue -> when (format) {
                AdFormat.NativeAd -> null
                AdFormat.Interstitial -> EventCode.INTERSTITIAL_IS_READY_API_TRUE
                AdFormat.RewardedVideo -> EventCode.REWARDED_IS_READY_API_TRUE
                AdFormat.Banner -> null
            }
            EventType.IsReadyApiFalse -> when (format) {
                AdFormat.NativeAd -> null
                AdFormat.Interstitial -> EventCode.INTERSTITIAL_IS_READY_API_FALSE
                AdFormat.RewardedVideo -> EventCode.REWARDED_IS_READY_API_FALSE
                AdFormat.Banner -> null
            }
            EventType.ShowApi -> when (format) {
                AdFormat.NativeAd -> null
                AdFormat.Interstitial -> EventCode.INTERSTITIAL_SHOW_API
                AdFormat.RewardedVideo -> EventCode.REWARDED_SHOW_API
                AdFormat.Banner -> null
            }
            // DestroyApi has a code for Banner as well as the two fullscreen formats, but not for
            // NativeAd.
            EventType.DestroyApi -> when (format) {
                AdFormat.NativeAd -> null
                AdFormat.Interstitial -> EventCode.INTERSTITIAL_DESTROY_API
                AdFormat.RewardedVideo -> EventCode.REWARDED_DESTROY_API
                AdFormat.Banner -> EventCode.BANNER_DESTROY_API
            }
            // The token-collection, network-token, auction and network-load rows that follow map
            // every format to a code, so these event types never yield null for any of the four
            // formats.
            EventType.TokenCollectionStarted -> when (format) {
                AdFormat.NativeAd -> EventCode.NATIVE_AD_TOKEN_COLLECTION_STARTED
                AdFormat.Interstitial -> EventCode.INTERSTITIAL_TOKEN_COLLECTION_STARTED
                AdFormat.RewardedVideo -> EventCode.REWARDED_TOKEN_COLLECTION_STARTED
                AdFormat.Banner -> EventCode.BANNER_TOKEN_COLLECTION_STARTED
            }
            EventType.TokenCollectionSuccess -> when (format) {
                AdFormat.NativeAd -> EventCode.NATIVE_AD_TOKEN_COLLECTION_SUCCESS
                AdFormat.Interstitial -> EventCode.INTERSTITIAL_TOKEN_COLLECTION_SUCCESS
                AdFormat.RewardedVideo -> EventCode.REWARDED_TOKEN_COLLECTION_SUCCESS
                AdFormat.Banner -> EventCode.BANNER_TOKEN_COLLECTION_SUCCESS
            }
            EventType.TokenCollectionFailed -> when (format) {
                AdFormat.NativeAd -> EventCode.NATIVE_AD_TOKEN_COLLECTION_FAILED
                AdFormat.Interstitial -> EventCode.INTERSTITIAL_TOKEN_COLLECTION_FAILED
                AdFormat.RewardedVideo -> EventCode.REWARDED_TOKEN_COLLECTION_FAILED
                AdFormat.Banner -> EventCode.BANNER_TOKEN_COLLECTION_FAILED
            }
            EventType.NetworkTokenRequest -> when (format) {
                AdFormat.NativeAd -> EventCode.NATIVE_AD_NETWORK_TOKEN_REQUEST
                AdFormat.Interstitial -> EventCode.INTERSTITIAL_NETWORK_TOKEN_REQUEST
                AdFormat.RewardedVideo -> EventCode.REWARDED_NETWORK_TOKEN_REQUEST
                AdFormat.Banner -> EventCode.BANNER_NETWORK_TOKEN_REQUEST
            }
            EventType.NetworkTokenSuccess -> when (format) {
                AdFormat.NativeAd -> EventCode.NATIVE_AD_NETWORK_TOKEN_SUCCESS
                AdFormat.Interstitial -> EventCode.INTERSTITIAL_NETWORK_TOKEN_SUCCESS
                AdFormat.RewardedVideo -> EventCode.REWARDED_NETWORK_TOKEN_SUCCESS
                AdFormat.Banner -> EventCode.BANNER_NETWORK_TOKEN_SUCCESS
            }
            EventType.NetworkTokenFailed -> when (format) {
                AdFormat.NativeAd -> EventCode.NATIVE_AD_NETWORK_TOKEN_FAILED
                AdFormat.Interstitial -> EventCode.INTERSTITIAL_NETWORK_TOKEN_FAILED
                AdFormat.RewardedVideo -> EventCode.REWARDED_NETWORK_TOKEN_FAILED
                AdFormat.Banner -> EventCode.BANNER_NETWORK_TOKEN_FAILED
            }
            EventType.AuctionRequest -> when (format) {
                AdFormat.NativeAd -> EventCode.NATIVE_AD_AUCTION_REQUEST
                AdFormat.Interstitial -> EventCode.INTERSTITIAL_AUCTION_REQUEST
                AdFormat.RewardedVideo -> EventCode.REWARDED_AUCTION_REQUEST
                AdFormat.Banner -> EventCode.BANNER_AUCTION_REQUEST
            }
            EventType.AuctionSuccess -> when (format) {
                AdFormat.NativeAd -> EventCode.NATIVE_AD_AUCTION_SUCCESS
                AdFormat.Interstitial -> EventCode.INTERSTITIAL_AUCTION_SUCCESS
                AdFormat.RewardedVideo -> EventCode.REWARDED_AUCTION_SUCCESS
                AdFormat.Banner -> EventCode.BANNER_AUCTION_SUCCESS
            }
            EventType.AuctionFailed -> when (format) {
                AdFormat.NativeAd -> EventCode.NATIVE_AD_AUCTION_FAILED
                AdFormat.Interstitial -> EventCode.INTERSTITIAL_AUCTION_FAILED
                AdFormat.RewardedVideo -> EventCode.REWARDED_AUCTION_FAILED
                AdFormat.Banner -> EventCode.BANNER_AUCTION_FAILED
            }
            EventType.AuctionNoFill -> when (format) {
                AdFormat.NativeAd -> EventCode.NATIVE_AD_AUCTION_NO_FILL
                AdFormat.Interstitial -> EventCode.INTERSTITIAL_AUCTION_NO_FILL
                AdFormat.RewardedVideo -> EventCode.REWARDED_AUCTION_NO_FILL
                AdFormat.Banner -> EventCode.BANNER_AUCTION_NO_FILL
            }
            EventType.NetworkLoadRequest -> when (format) {
                AdFormat.NativeAd -> EventCode.NATIVE_AD_NETWORK_LOAD_REQUEST
                AdFormat.Interstitial -> EventCode.INTERSTITIAL_NETWORK_LOAD_REQUEST
                AdFormat.RewardedVideo -> EventCode.REWARDED_NETWORK_LOAD_REQUEST
                AdFormat.Banner -> EventCode.BANNER_NETWORK_LOAD_REQUEST
            }
            EventType.NetworkLoadSuccess -> when (format) {
                AdFormat.NativeAd -> EventCode.NATIVE_AD_NETWORK_LOAD_SUCCESS
                AdFormat.Interstitial -> EventCode.INTERSTITIAL_NETWORK_LOAD_SUCCESS
                AdFormat.RewardedVideo -> EventCode.REWARDED_NETWORK_LOAD_SUCCESS
                AdFormat.Banner -> EventCode.BANNER_NETWORK_LOAD_SUCCESS
            }
            EventType.NetworkLoadFailed -> when (format) {
                AdFormat.NativeAd -> EventCode.NATIVE_AD_NETWORK_LOAD_FAILED
                AdFormat.Interstitial -> EventCode.INTERSTITIAL_NETWORK_LOAD_FAILED
                AdFormat.RewardedVideo -> EventCode.REWARDED_NETWORK_LOAD_FAILED
                AdFormat.Banner -> EventCode.BANNER_NETWORK_LOAD_FAILED
            }
            EventType.NetworkLoadNoFill -> when (format) {
                AdFormat.NativeAd -> EventCode.NATIVE_AD_NETWORK_LOAD_NO_FILL
                AdFormat.Interstitial -> EventCode.INTERSTITIAL_NETWORK_LOAD_NO_FILL
                AdFormat.RewardedVideo -> EventCode.REWARDED_NETWORK_LOAD_NO_FILL
                AdFormat.Banner -> EventCode.BANNER_NETWORK_LOAD_NO_FILL
            }
            // ViewCreated, and the register and unregister interaction types below, map to a code
            // only for NativeAd. The other formats resolve to null.
            EventType.ViewCreated -> when (format) {
                AdFormat.NativeAd -> EventCode.NATIVE_AD_VIEW_CREATED
                AdFormat.Interstitial -> null
                AdFormat.RewardedVideo -> null
                AdFormat.Banner -> null
            }
            EventType.RegisterForInteraction -> when (format) {
                AdFormat.NativeAd -> EventCode.NATIVE_AD_REGISTER_FOR_INTERACTION
                AdFormat.Interstitial -> null
                AdFormat.RewardedVideo -> null
                AdFormat.Banner -> null
            }
            EventType.UnregisterForInteraction -> when (format) {
                AdFormat.NativeAd -> EventCode.NATIVE_AD_UNREGISTER_FOR_INTERACTION
                AdFormat.Interstitial -> null
                AdFormat.RewardedVideo -> null
                AdFormat.Banner -> null
            }
            // ShowFailed and Impression cover Banner as well as Interstitial and RewardedVideo,
            // but resolve to null for NativeAd.
            EventType.ShowFailed -> when (format) {
                AdFormat.NativeAd -> null
                AdFormat.Interstitial -> EventCode.INTERSTITIAL_SHOW_FAILED
                AdFormat.RewardedVideo -> EventCode.REWARDED_SHOW_FAILED
                AdFormat.Banner -> EventCode.BANNER_SHOW_FAILED
            }
            EventType.Impression -> when (format) {
                AdFormat.NativeAd -> null
                AdFormat.Interstitial -> EventCode.INTERSTITIAL_IMPRESSION
                AdFormat.RewardedVideo -> EventCode.REWARDED_IMPRESSION
                AdFormat.Banner -> EventCode.BANNER_IMPRESSION
            }
            // SkipPressed, EndCardShown, InfoPressed and Dismissed, and the emergency-close,
            // cache-miss, stall and blank-frame types below, exist only for Interstitial and
            // RewardedVideo.
            EventType.SkipPressed -> when (format) {
                AdFormat.NativeAd -> null
                AdFormat.Interstitial -> EventCode.INTERSTITIAL_SKIP_PRESSED
                AdFormat.RewardedVideo -> EventCode.REWARDED_SKIP_PRESSED
                AdFormat.Banner -> null
            }
            EventType.EndCardShown -> when (format) {
                AdFormat.NativeAd -> null
                AdFormat.Interstitial -> EventCode.INTERSTITIAL_END_CARD_SHOWN
                AdFormat.RewardedVideo -> EventCode.REWARDED_END_CARD_SHOWN
                AdFormat.Banner -> null
            }
            // Clicked covers all four formats. For NativeAd it resolves to
            // NATIVE_AD_NETWORK_AD_CLICKED, while the other formats use their plain clicked codes.
            EventType.Clicked -> when (format) {
                AdFormat.NativeAd -> EventCode.NATIVE_AD_NETWORK_AD_CLICKED
                AdFormat.Interstitial -> EventCode.INTERSTITIAL_CLICKED
                AdFormat.RewardedVideo -> EventCode.REWARDED_CLICKED
                AdFormat.Banner -> EventCode.BANNER_CLICKED
            }
            EventType.InfoPressed -> when (format) {
                AdFormat.NativeAd -> null
                AdFormat.Interstitial -> EventCode.INTERSTITIAL_INFO_PRESSED
                AdFormat.RewardedVideo -> EventCode.REWARDED_INFO_PRESSED
                AdFormat.Banner -> null
            }
            EventType.Dismissed -> when (format) {
                AdFormat.NativeAd -> null
                AdFormat.Interstitial -> EventCode.INTERSTITIAL_DISMISSED
                AdFormat.RewardedVideo -> EventCode.REWARDED_DISMISSED
                AdFormat.Banner -> null
            }
            // VideoComplete, like RewardEarned below, resolves to a code only for RewardedVideo.
            // Interstitial, NativeAd and Banner all get null.
            EventType.VideoComplete -> when (format) {
                AdFormat.NativeAd -> null
                AdFormat.Interstitial -> null
                AdFormat.RewardedVideo -> EventCode.REWARDED_VIDEO_COMPLETE
                AdFormat.Banner -> null
            }
            EventType.RewardEarned -> when (format) {
                AdFormat.NativeAd -> null
                AdFormat.Interstitial -> null
                AdFormat.RewardedVideo -> EventCode.REWARDED_REWARD_EARNED
                AdFormat.Banner -> null
            }
            EventType.ClickTrackingFailed -> when (format) {
                AdFormat.NativeAd -> EventCode.NATIVE_AD_CLICK_TRACKING_FAILED
                AdFormat.Interstitial -> EventCode.INTERSTITIAL_CLICK_TRACKING_FAILED
                AdFormat.RewardedVideo -> EventCode.REWARDED_CLICK_TRACKING_FAILED
                AdFormat.Banner -> EventCode.BANNER_CLICK_TRACKING_FAILED
            }
            EventType.EmergencyCloseShown -> when (format) {
                AdFormat.NativeAd -> null
                AdFormat.Interstitial -> EventCode.INTERSTITIAL_EMERGENCY_CLOSE_SHOWN
                AdFormat.RewardedVideo -> EventCode.REWARDED_EMERGENCY_CLOSE_SHOWN
                AdFormat.Banner -> null
            }
            EventType.RenditionCacheMiss -> when (format) {
                AdFormat.NativeAd -> null
                AdFormat.Interstitial -> EventCode.INTERSTITIAL_RENDITION_CACHE_MISS
                AdFormat.RewardedVideo -> EventCode.REWARDED_RENDITION_CACHE_MISS
                AdFormat.Banner -> null
            }
            EventType.VideoStalled -> when (format) {
                AdFormat.NativeAd -> null
                AdFormat.Interstitial -> EventCode.INTERSTITIAL_VIDEO_STALLED
                AdFormat.RewardedVideo -> EventCode.REWARDED_VIDEO_STALLED
                AdFormat.Banner -> null
            }
            EventType.BlankFrame -> when (format) {
                AdFormat.NativeAd -> null
                AdFormat.Interstitial -> EventCode.INTERSTITIAL_BLANK_FRAME
                AdFormat.RewardedVideo -> EventCode.REWARDED_BLANK_FRAME
                AdFormat.Banner -> null
            }
            // Both template-mismatch types map to a code only for NativeAd.
            EventType.AdViewConfigurationTemplateMismatch -> when (format) {
                AdFormat.NativeAd -> EventCode.NATIVE_AD_CONFIGURE_AD_VIEW_TEMPLATE_MISMATCH
                AdFormat.Interstitial -> null
                AdFormat.RewardedVideo -> null
                AdFormat.Banner -> null
            }
            EventType.LoadSizeTemplateMismatch -> when (format) {
                AdFormat.NativeAd -> EventCode.NATIVE_AD_LOAD_SIZE_TEMPLATE_MISMATCH
                AdFormat.Interstitial -> null
                AdFormat.RewardedVideo -> null
                AdFormat.Banner -> null
            }
            // Shown maps NativeAd to NATIVE_AD_NETWORK_AD_SHOWN and has no Banner code, even
            // though Impression above does cover Banner.
            EventType.Shown -> when (format) {
                AdFormat.NativeAd -> EventCode.NATIVE_AD_NETWORK_AD_SHOWN
                AdFormat.Interstitial -> EventCode.INTERSTITIAL_SHOWN
                AdFormat.RewardedVideo -> EventCode.REWARDED_SHOWN
                AdFormat.Banner -> null
            }
            // Refresh maps to null for every format, so buildEvent always returns null for it.
            EventType.Refresh -> null
        }
        // Unsupported pairs are logged at debug level with the event type and format, and the
        // method returns null instead of throwing.
        if (code == null) {
            SdkLogger.debug("", "$eventType: no EventCode for format ${loadConfig.format}")
            return null
        }
        // The event keeps eventType alongside the resolved code. Every optional field is passed
        // through exactly as received, including nulls.
        return Event.AdEvent(
            code = code,
            loadConfig = loadConfig,
            networkName = networkName,
            duration = duration,
            errorCode = errorCode,
            errorReason = errorReason,
            eventType = eventType,
            shownMetrics = shownMetrics,
            params = params,
        )
    }

    /**
     * Builds a LoadCallbackFailed event, which every format has a code for, so the result is
     * non-null for the four formats. duration is required here, and loadFailedEvent forwards to
     * this method with errorCode set to null.
     */
    fun loadCallbackFailedEvent(loadConfig: LoadConfig, duration: Long, errorCode: Int?, errorReason: String?): Event.AdEvent? =
        buildEvent(
            EventType.LoadCallbackFailed,
            loadConfig = loadConfig,
            duration = duration,
            errorCode = errorCode,
            errorReason = errorReason,
        )
}

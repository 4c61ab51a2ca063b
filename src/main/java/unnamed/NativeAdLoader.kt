/*
 * Checks whether a native ad can be loaded and, if it can, starts the load on a background
 * coroutine. load first refuses destroyed ads, loads already running, blank ad unit ids and ads
 * that have already loaded, sending each failure through postFailedCallback. It then checks that
 * the SDK is ready and that its shared context, API client and config exist, sending those
 * failures through onError. If all checks pass, it builds a LoadConfig, sends a LoadApi event and
 * runs LoadCoroutine, storing the job on the ad. The order matters: the blank-id and
 * already-loaded checks come after beginLoad, so each of them calls endLoad before it fails.
 */
package unnamed

import io.meltavan.sdk.listeners.VelocityNativeAdListener
import io.meltavan.sdk.models.MeltaVanError
import io.meltavan.sdk.models.VelocityNativeAd
import io.meltavan.sdk.models.VelocityNativeAdViewRequest

import kotlinx.coroutines.launch

/**
 * Runs the native-ad loading flow. It checks the ad's own state and the SDK state, then starts
 * the load in a coroutine. Results and failures go out through [AdDispatcher].
 */
internal class NativeAdLoader(private val callbackDispatcher: AdDispatcher = AdDispatcher) {

    fun load(ad: VelocityNativeAd, listener: VelocityNativeAdListener, adFormat: AdFormat) {
        val request = ad.adRequest
        // The runtime class of the request picks the type: a VelocityNativeAdViewRequest maps to
        // NativeAdView, and any other request maps to NativeAd.
        val adType = when (request) {
            is VelocityNativeAdViewRequest -> AdType.NativeAdView
            else -> AdType.NativeAd
        }

        // This check runs before beginLoad, so a destroyed ad is rejected without being marked as
        // loading.
        if (ad.isDestroyed()) {
            val error = MeltaVanError(
                2010,
                "This ad instance has been destroyed. Create a new VelocityNativeAd for each load."
            )
            SdkLogger.instance.infoWithDefaults(
                message = "load() called on a destroyed VelocityNativeAd — failing with AD_DESTROYED: $error",
                code = 60
            )
            callbackDispatcher.postFailedCallback(ad, listener, error)
            return
        }

        // A false result means another load already holds this ad, so this call fails without
        // calling endLoad and leaves that other load's state alone.
        if (!ad.beginLoad()) {
            val error = MeltaVanError(
                2003,
                "A load is already in progress for this ad instance."
            )
            SdkLogger.instance.infoWithDefaults(
                message = "load() called while a previous load on the same VelocityNativeAd is still in progress — failing this call with LOAD_ALREADY_IN_PROGRESS: $error",
                code = 4
            )
            callbackDispatcher.postFailedCallback(ad, listener, error)
            return
        }

        if (request.adUnitId.isBlank()) {
            val error = MeltaVanError(2011, "adUnitId must not be empty or blank.")
            SdkLogger.instance.infoWithDefaults(
                message = "load() called with a blank adUnitId — failing this call with INVALID_AD_UNIT_ID: $error",
                code = 57
            )
            // This matches the successful beginLoad above and runs before the failure is reported.
            ad.endLoad()
            callbackDispatcher.postFailedCallback(ad, listener, error)
            return
        }

        // An instance whose data is already set refuses a second load, so each instance gets one
        // successful load.
        if (ad.isDataInitialized()) {
            val error = MeltaVanError(2008, "This ad instance has already been loaded successfully.")
            SdkLogger.instance.infoWithDefaults(
                message = "load() called on a VelocityNativeAd that has already loaded successfully — failing this call with AD_ALREADY_LOADED. Create a new VelocityNativeAd for each load.: $error",
                code = 5
            )
            ad.endLoad()
            callbackDispatcher.postFailedCallback(ad, listener, error)
            return
        }

        // LoadCoroutine reports its result through these two callbacks. From this point on,
        // failures go through onError (postAdFailed) rather than postFailedCallback.
        val onSuccess: (NativeAdWrapper, ConfigDefaults) -> Unit = { nativeAd, adsConfig ->
            callbackDispatcher.postAdLoaded(ad, listener, nativeAd, adsConfig)
        }
        val onError: (MeltaVanError) -> Unit = { error -> callbackDispatcher.postAdFailed(ad, listener, error) }

        val sdkStatus = SdkState.instance.status()
        // An IN_PROGRESS status gives error 2002, which asks the caller to wait. Any other status
        // that is not ready gives error 2001.
        if (!sdkStatus.isReady()) {
            onError(
                when (sdkStatus) {
                    SdkState.Status.IN_PROGRESS -> MeltaVanError(2002, "Wait for the initialization to complete before loading ads.")
                    else -> MeltaVanError(2001, "SDK not initialized. Call initSDK() first.")
                }
            )
            return
        }

        // The context, API client and config come from shared singletons. A null in any of them
        // ends the load through onError, and a missing context and a missing config share code
        // 2007.
        val appContext = SdkState.context ?: run {
            onError(MeltaVanError(2007, "Context not available."))
            return
        }
        val api = SdkState.apiClient ?: run {
            onError(MeltaVanError(2004, "Bidder service not available."))
            return
        }
        val config = SdkConfig.instance ?: run {
            onError(MeltaVanError(2007, "SDK configuration not available."))
            return
        }

        // This is taken before the event and the logging, then passed to LoadCoroutine.
        val startTime = System.currentTimeMillis()
        // The view size is set only for a VelocityNativeAdViewRequest and is null for other
        // requests.
        val loadConfig = LoadConfig(
            adType = adType,
            format = adFormat,
            adUnitId = request.adUnitId,
            adUnitDepth = ad.adUnitDepth,
            viewSize = (request as? VelocityNativeAdViewRequest)?.velocityNativeAdViewSize
        )
        EventDispatcher.instance.dispatch(AdEventBuilder.buildEvent(AdEventType.LoadApi, loadConfig))
        SdkLogger.instance.debug(
            tag = "",
            message = "Loading native ad for prompt: ${request.prompt ?: "null"}, aiResponse: ${request.aiResponse ?: "null"}"
        )

        val pluginType = SdkState.pluginType
        val pluginVersion = SdkState.pluginVersion
        // This only changes the log line. Plugin tracking is reported only when both type and
        // version are non-null.
        if (pluginType != null && pluginVersion != null) {
            SdkLogger.instance.debug(
                tag = "",
                message = "Load request will include plugin tracking: $pluginType v$pluginVersion"
            )
        } else {
            SdkLogger.instance.debug(
                tag = "",
                message = "Load request: No plugin tracking (direct SDK usage)"
            )
        }

        // Each call creates its own scope on Dispatchers.Default. The launched job is stored in
        // ad.loadJob.
        val scope = kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.Default)
        ad.loadJob = scope.launch {
            LoadCoroutine(
                appContext, ad, config, adType, loadConfig, api, startTime, onSuccess, onError
            ).invoke()
        }
    }
}

/*
 * The publisher's banner ad: load for an ad unit (or a mock://banner-* tag as the ad unit), then put
 * its view on screen. The loader comes from AdLoaderFactory; the HTML creative is rendered in a
 * MarkupWebView inside the banner's view when the view is attached, which counts the impression, and
 * a tap on the banner opens its click destination through ExternalLinkOpener. Listener callbacks
 * come on the main thread and stop once the ad is destroyed.
 */
package io.meltavan.sdk.models

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import io.meltavan.sdk.listeners.VelocityBannerAdListener
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import unnamed.AdEventBuilder
import unnamed.AdFormat
import unnamed.AdLoadResult
import unnamed.AdLoader
import unnamed.AdLoaderFactory
import unnamed.AdNetworkAdapter
import unnamed.AdRequestCounter
import unnamed.AdRequestFactory
import unnamed.BannerAdDispatcher
import unnamed.BannerAdFailedToShowRunnable
import unnamed.BannerAdImpressionRunnable
import unnamed.BannerClickNotifier
import unnamed.BannerFailedToLoadNotifier
import unnamed.BannerLoadedNotifier
import unnamed.Creative
import unnamed.EventDispatcher
import unnamed.EventType
import unnamed.ExternalLinkOpener
import unnamed.LoadConfig
import unnamed.MainThreadHandler
import unnamed.MarkupWebView
import unnamed.NavigationPolicy
import unnamed.SdkConfig
import unnamed.SdkState
import unnamed.SessionIdHolder

/**
 * Both the load config and the view's pixel size come from the request's ad unit id and size.
 * destroy may come at any time, and each later main-thread step checks destroyed first.
 */
class VelocityBannerAd(val adRequest: VelocityBannerAdRequest) {
    /**
     * Volatile because it is set by destroy and read on the load coroutine and in main-thread
     * posts.
     */
    @Volatile private var destroyed = false
    @Volatile private var listener: VelocityBannerAdListener? = null
    @Volatile private var loadJob: Job? = null
    /**
     * It starts with the format, the size's ad type, the ad unit id and the ad unit depth counted
     * when the banner is built. A successful load replaces it with a copy carrying the requestId,
     * so the impression, click and destroy events that follow carry it too.
     */
    @Volatile private var loadConfig = LoadConfig(
        format = AdFormat.Banner,
        adType = adRequest.adSize.adType,
        adUnitId = adRequest.adUnitId,
        adUnitDepth = AdRequestCounter.countFor(adRequest.adUnitId),
    )
    /**
     * The network name, taken from the loaded adapter only when it is an AdNetworkAdapter.
     * Otherwise it stays null. It goes with the impression and click events.
     */
    private var networkName: String? = null
    private var markupView: MarkupWebView? = null
    /**
     * Makes only the first attach render markup and report the impression. It is set before the
     * WebView is made, so a failed render is not tried again on a later attach.
     */
    private var impressionReported = false

    /** The banner's view, set on the main thread once the banner has loaded; null before and after destroy. */
    var view: View? = null
        private set

    internal fun isDestroyed(): Boolean = destroyed

    /**
     * The checks run in order: blank ad unit id (2011), SDK not ready, then missing context or
     * config (2007). Each one fails synchronously without storing the listener or sending the
     * LoadApi event.
     */
    fun load(listener: VelocityBannerAdListener) {
        if (adRequest.adUnitId.isBlank()) {
            BannerAdDispatcher.notifyBannerFailed(listener, this, MeltaVanError(2011, "adUnitId must not be empty or blank."))
            return
        }
        SdkState.notReadyError()?.let {
            BannerAdDispatcher.notifyBannerFailed(listener, this, it)
            return
        }
        val context = SdkState.context
        val sdkConfig = SdkConfig.instance
        if (context == null || sdkConfig == null) {
            BannerAdDispatcher.notifyBannerFailed(listener, this, MeltaVanError(2007, if (context == null) "Context not available." else "SDK configuration not available."))
            return
        }
        this.listener = listener
        val config = loadConfig
        val startedAt = System.currentTimeMillis()
        EventDispatcher.dispatch(AdEventBuilder.buildEvent(EventType.LoadApi, config))
        loadJob = SdkState.scopeHolder.currentScope.launch {
            val request = AdRequestFactory.buildBannerRequest(context, adRequest, sdkConfig, null, SessionIdHolder.getSessionId(), SdkState.pluginVersion)
            // Any exception from the loader becomes a 2007 Failure, so it takes the same failure
            // path as a returned error.
            val result = try {
                AdLoaderFactory.createLoader(null, adRequest.adUnitId).load(context, request)
            } catch (e: Exception) {
                AdLoadResult.Failure(MeltaVanError(2007, "Unexpected error: ${e.message}"))
            }
            val duration = System.currentTimeMillis() - startedAt
            val loaded = (result as? AdLoadResult.Success)?.value as? AdLoader.LoadedAd
            val creative = loaded?.creative as? Creative.InteractiveCreative
            // The error is chosen in this order: a Failure's own error, then 2007 when an ad
            // loaded but its creative is not interactive, else 2005. For example, a Success with a
            // static creative reports 2007 "The banner creative is not HTML.".
            if (loaded == null || creative == null) {
                val error = (result as? AdLoadResult.Failure)?.error
                    ?: if (loaded != null) MeltaVanError(2007, "The banner creative is not HTML.") else MeltaVanError(2005, "No fill.")
                EventDispatcher.dispatch(AdEventBuilder.loadCallbackFailedEvent(config, duration, error.code, error.message))
                MainThreadHandler.mainHandler.post(BannerFailedToLoadNotifier(this@VelocityBannerAd, listener, this@VelocityBannerAd, error))
                return@launch
            }
            // Keeps the loaded ad's requestId for every later event of this banner.
            val withRequest = config.copy(requestInfo = LoadConfig.RequestInfo(requestId = loaded.requestId))
            loadConfig = withRequest
            networkName = (loaded.adapter as? AdNetworkAdapter)?.networkName
            EventDispatcher.dispatch(AdEventBuilder.buildEvent(EventType.LoadCallbackSuccess, withRequest, duration = duration))
            // The view is built on the main thread. When destroy has run meanwhile, no view is
            // made and the listener hears nothing.
            MainThreadHandler.mainHandler.post {
                if (destroyed) return@post
                view = buildView(context, creative)
                BannerLoadedNotifier(this@VelocityBannerAd, listener, this@VelocityBannerAd).run()
            }
        }
    }

    /**
     * destroyed is set first so pending posts stop early, and the coroutine is cancelled.
     * DestroyApi goes out with the latest load config. The view and WebView are removed on the
     * main thread, while the listener is cleared at once, so later impressions and clicks notify
     * nobody.
     */
    fun destroy() {
        destroyed = true
        loadJob?.cancel()
        EventDispatcher.dispatch(AdEventBuilder.buildEvent(EventType.DestroyApi, loadConfig))
        MainThreadHandler.mainHandler.post {
            (view?.parent as? ViewGroup)?.removeView(view)
            markupView?.webView?.destroy()
            markupView = null
            view = null
        }
        listener = null
    }

    /**
     * A frame of the requested size in dp. The markup is rendered when the frame is attached to a
     * window, which reports the impression (or, when the WebView can't be made, the failure to show);
     * a transparent layer over it takes the taps.
     */
    private fun buildView(context: Context, creative: Creative.InteractiveCreative): View {
        // Pixel size is dp times density, truncated. For example, 320x50 dp at density 2.75 gives
        // 880x137 px, since 137.5 becomes 137.
        val density = context.resources.displayMetrics.density
        val frame = FrameLayout(context)
        frame.layoutParams = ViewGroup.LayoutParams(
            (adRequest.adSize.widthDp * density).toInt(),
            (adRequest.adSize.heightDp * density).toInt(),
        )
        val clickLayer = View(context)
        clickLayer.setOnClickListener { onClicked(it.context, creative) }
        // The WebView is made lazily, on the first attach to a window, and not when the view is
        // built.
        frame.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                if (impressionReported || destroyed) return
                impressionReported = true
                val markup = try {
                    MarkupWebView(context, creative.markup)
                } catch (e: Exception) {
                    onFailedToShow(MeltaVanError(2010, "The banner could not be rendered: ${e.message}"))
                    return
                }
                markupView = markup
                // Index 0 puts the WebView under the click layer added below, so the layer takes
                // every tap.
                frame.addView(markup.webView, 0, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                onImpression()
            }

            override fun onViewDetachedFromWindow(v: View) = Unit
        })
        frame.addView(clickLayer, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        return frame
    }

    private fun onImpression() {
        EventDispatcher.dispatch(AdEventBuilder.buildEvent(EventType.Impression, loadConfig, networkName))
        // After each impression the ad unit's counter goes up, so later banners of the same unit
        // get a higher depth.
        loadConfig.adUnitId?.let(AdRequestCounter::incrementCount)
        val listener = listener ?: return
        MainThreadHandler.mainHandler.post(BannerAdImpressionRunnable(this, listener, this))
    }

    private fun onClicked(context: Context, creative: Creative.InteractiveCreative) {
        EventDispatcher.dispatch(AdEventBuilder.buildEvent(EventType.Clicked, loadConfig, networkName))
        // The page opens in-app only for a non-empty URL. The click event is sent in every case,
        // and the listener is told whenever it is still set.
        creative.clickDestination?.url?.takeIf { it.isNotEmpty() }?.let { ExternalLinkOpener.open(context, it, NavigationPolicy.IN_APP) }
        val listener = listener ?: return
        MainThreadHandler.mainHandler.post(BannerClickNotifier(this, listener, this))
    }

    /**
     * The show-failed event is always sent. The listener is told only while the banner is not
     * destroyed.
     */
    private fun onFailedToShow(error: MeltaVanError) {
        EventDispatcher.dispatch(AdEventBuilder.showFailedEvent(loadConfig, error.code, error.message))
        val listener = listener ?: return
        MainThreadHandler.mainHandler.post(BannerAdFailedToShowRunnable(this, listener, this, error))
    }
}

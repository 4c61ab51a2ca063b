/*
 * What a publisher asks a native ad for: the ad unit, the conversation it goes with and extra
 * context. A native ad view request also names the view size.
 */
package io.meltavan.sdk.models

import io.meltavan.sdk.ads.nativead.VelocityNativeAdViewSize
import io.meltavan.sdk.listeners.VelocityNativeAdListener
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Job
import unnamed.AdFormat
import unnamed.AdRequestCounter
import unnamed.ConfigDefaults
import unnamed.LoadConfig
import unnamed.NativeAdLoader
import unnamed.NativeAdTracker
import unnamed.NativeAdWrapper

open class VelocityNativeAdRequest @JvmOverloads constructor(
    val adUnitId: String,
    val prompt: String? = null,
    val aiResponse: String? = null,
    val conversationHistory: List<String>? = null,
    val additionalContext: Map<String, String>? = null,
    val includePreliminaryText: Boolean = false,
)

class VelocityNativeAdViewRequest @JvmOverloads constructor(
    adUnitId: String,
    val velocityNativeAdViewSize: VelocityNativeAdViewSize,
    prompt: String? = null,
    aiResponse: String? = null,
    conversationHistory: List<String>? = null,
    additionalContext: Map<String, String>? = null,
) : VelocityNativeAdRequest(adUnitId, prompt, aiResponse, conversationHistory, additionalContext)

/** What a publisher asks a banner for: the ad unit, its size and extra context. */
class VelocityBannerAdRequest @JvmOverloads constructor(
    val adUnitId: String,
    val adSize: VelocityBannerAdSize,
    val additionalContext: Map<String, String>? = null,
)

/** A banner's size in dp. */
class VelocityBannerAdSize(val widthDp: Int, val heightDp: Int) {
    val adType: unnamed.AdType? get() = null
}

/**
 * A native ad: the request it loads for and the ad unit's request count when it loaded. load asks
 * the server once (NativeAdLoader); once loaded, data holds the assets to lay out and the SDK's
 * container (NativeAdContainerInternal) tracks the impression and clicks through the ad's tracker.
 * destroy stops a running load and the tracker; a destroyed ad never loads again.
 */
class VelocityNativeAd(val adRequest: VelocityNativeAdRequest) {
    var adUnitDepth: Int? = null

    private val destroyed = AtomicBoolean(false)
    private val loading = AtomicBoolean(false)
    @Volatile private var adListener: VelocityNativeAdListener? = null
    @Volatile private var tracker: NativeAdTracker? = null

    /** The running load, cancelled by destroy. */
    @Volatile internal var loadJob: Job? = null
    /** The load's settings with the auction's request id, for the events after the load. */
    @Volatile internal var loadConfig: LoadConfig? = null
    internal lateinit var nativeAdExtended: NativeAdWrapper
    internal var adsConfig: ConfigDefaults? = null

    /** The loaded assets; read only after onAdLoaded. */
    val data: NativeAd get() = nativeAdExtended.data

    fun load(listener: VelocityNativeAdListener) {
        adUnitDepth = AdRequestCounter.countFor(adRequest.adUnitId)
        NativeAdLoader().load(this, listener, AdFormat.NativeAd)
    }

    fun destroy() {
        if (!destroyed.compareAndSet(false, true)) return
        loadJob?.cancel()
        loadJob = null
        resetTracker()
        adListener = null
    }

    fun isDestroyed(): Boolean = destroyed.get()

    fun isDataInitialized(): Boolean = ::nativeAdExtended.isInitialized

    /** False when another load already holds this ad. */
    internal fun beginLoad(): Boolean = loading.compareAndSet(false, true)

    internal fun endLoad() = loading.set(false)

    internal fun setListener(listener: VelocityNativeAdListener) {
        adListener = listener
    }

    internal fun resetTracker() {
        tracker?.finish()
        tracker = null
    }

    /** The tracker of the loaded ad, made on first use; null once the ad is destroyed. */
    @Synchronized
    internal fun getOrCreateTracker(): NativeAdTracker? {
        if (isDestroyed() || !isDataInitialized()) return null
        return tracker ?: NativeAdTracker(this, adListener).also { tracker = it }
    }
}

/*
 * Impression and click tracking of one loaded native ad, made by VelocityNativeAd.getOrCreateTracker
 * and used by the SDK's container. bind sends RegisterForInteraction once. recordImpression fires
 * once: the OMID impression, the Shown event, the ad unit's request count and onAdImpression.
 * onAdClicked sends the Clicked event, pings the click-tracking URLs, opens the click URL
 * (ExternalLinkOpener, policy from the ad's adsConfig) and calls onAdClicked. finish ends the OMID
 * session.
 */
package unnamed

import android.content.Context
import io.meltavan.sdk.listeners.VelocityNativeAdListener
import io.meltavan.sdk.models.VelocityNativeAd
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class NativeAdTracker(
    private val nativeAd: VelocityNativeAd,
    private val listener: VelocityNativeAdListener?,
) {
    /** The OMID session of the ad's verifications, bound to the view the container gives it. */
    val omidTracker: OmidAdTracker = OmidAdTracker(
        SdkState.context ?: error("SDK context not available"), "0.11.0", nativeAd.nativeAdExtended.verifications,
    )

    val impressionRecorded = AtomicBoolean(false)
    private val bound = AtomicBoolean(false)

    private val loadConfig: LoadConfig
        get() = nativeAd.loadConfig ?: LoadConfig(AdFormat.NativeAd, adUnitId = nativeAd.adRequest.adUnitId)

    fun bind() {
        if (!bound.compareAndSet(false, true)) return
        EventDispatcher.dispatch(AdEventBuilder.buildEvent(EventType.RegisterForInteraction, loadConfig, nativeAd.nativeAdExtended.network))
    }

    fun recordImpression(ad: VelocityNativeAd) {
        if (!impressionRecorded.compareAndSet(false, true)) return
        omidTracker.impressionOccurred()
        EventDispatcher.dispatch(AdEventBuilder.buildEvent(EventType.Shown, loadConfig, nativeAd.nativeAdExtended.network))
        AdRequestCounter.incrementCount(ad.adRequest.adUnitId)
        MainThreadHandler.mainHandler.post { notify("onAdImpression") { it.onAdImpression(ad) } }
    }

    fun onAdClicked(context: Context) {
        val wrapper = nativeAd.nativeAdExtended
        EventDispatcher.dispatch(AdEventBuilder.buildEvent(EventType.Clicked, loadConfig, wrapper.network))
        wrapper.clickTracking.orEmpty().forEach { url ->
            SdkState.scopeHolder.currentScope.launch(Dispatchers.IO) { FetchImpressionTracker(url).track() }
        }
        wrapper.data.clickUrl?.takeIf { it.isNotBlank() }?.let { url ->
            ExternalLinkOpener.open(context, url, AdFormatResolver.resolve(nativeAd.adsConfig ?: ConfigDefaults.defaults))
        }
        notify("onAdClicked") { it.onAdClicked(nativeAd) }
    }

    fun finish() = omidTracker.finishSession()

    /** A publisher exception inside a callback is logged and swallowed. */
    private fun notify(name: String, call: (VelocityNativeAdListener) -> Unit) {
        val currentListener = listener ?: return
        try {
            call(currentListener)
        } catch (t: Throwable) {
            SdkLogger.debugDetailed(message = "Publisher callback '$name' threw an exception", code = 56, throwable = t)
        }
    }
}

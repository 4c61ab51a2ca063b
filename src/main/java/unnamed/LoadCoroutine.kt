/*
 * The background half of a native ad load: builds the auction request, asks the server, picks the
 * winning ad (lowest priority value), reads its adPayload as a NativeAdWrapper, fills in the size's
 * default template and reports the ad with its adsConfig through onSuccess. No fill gives 2005, a
 * payload that is no native ad 2007, and a failed request its own error, each through onError.
 * Auction and load-callback events are sent on the way.
 */
package unnamed

import android.content.Context
import io.meltavan.sdk.models.MeltaVanError
import io.meltavan.sdk.models.VelocityNativeAd
import io.meltavan.sdk.tools.GsonProvider
import kotlinx.coroutines.CancellationException

internal class LoadCoroutine(
    private val context: Context,
    private val ad: VelocityNativeAd,
    private val config: SdkConfig,
    private val adType: AdType,
    private val loadConfig: LoadConfig,
    private val api: AdApiClient,
    private val startTime: Long,
    private val onSuccess: (NativeAdWrapper, ConfigDefaults) -> Unit,
    private val onError: (MeltaVanError) -> Unit,
) {
    suspend operator fun invoke() {
        val result = try {
            val request = AdRequestFactory.buildNativeRequest(
                context, ad, config, null, SessionIdHolder.getSessionId(), SdkState.pluginVersion, adType, emptyMap(),
            )
            EventDispatcher.dispatch(AdEventBuilder.buildEvent(EventType.AuctionRequest, loadConfig))
            api.requestAuction(request)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            AdLoadResult.Failure(MeltaVanError(2007, "Unexpected error: ${e.message}"))
        }
        val duration = System.currentTimeMillis() - startTime
        val response = (result as? AdLoadResult.Success)?.value as? AdResponse
        val winner = response?.ads.orEmpty().minByOrNull { it.priority ?: Int.MAX_VALUE }
        if (response == null || winner == null) {
            val error = (result as? AdLoadResult.Failure)?.error ?: MeltaVanError(2005, "No fill.")
            val type = if (result is AdLoadResult.Failure) EventType.AuctionFailed else EventType.AuctionNoFill
            EventDispatcher.dispatch(AdEventBuilder.buildEvent(type, loadConfig, duration = duration, errorCode = error.code, errorReason = error.message))
            fail(duration, error)
            return
        }
        val withRequest = loadConfig.copy(requestInfo = LoadConfig.RequestInfo(requestId = response.requestId))
        EventDispatcher.dispatch(AdEventBuilder.buildEvent(EventType.AuctionSuccess, withRequest, winner.network, duration))
        val parsed = try {
            GsonProvider.gson.fromJson(winner.adPayload, NativeAdWrapper::class.java)
        } catch (e: Exception) {
            null
        }
        // Gson leaves missing non-null fields null, so a payload without an id or data is no native ad.
        @Suppress("SENSELESS_COMPARISON")
        if (parsed == null || parsed.id == null || parsed.data == null) {
            fail(duration, MeltaVanError(2007, "The ad payload is not a native ad."))
            return
        }
        val nativeAd = NativeAdTemplateAssigner.withDefaultTemplate(parsed, loadConfig)
        val loaded = withRequest.copy(
            requestInfo = LoadConfig.RequestInfo(response.requestId, nativeAd.template?.name),
        )
        ad.loadConfig = loaded
        EventDispatcher.dispatch(AdEventBuilder.buildEvent(EventType.LoadCallbackSuccess, loaded, nativeAd.network, duration))
        onSuccess(nativeAd, ConfigDefaults(response.adsConfig ?: emptyMap()))
    }

    private fun fail(duration: Long, error: MeltaVanError) {
        EventDispatcher.dispatch(AdEventBuilder.loadCallbackFailedEvent(loadConfig, duration, error.code, error.message))
        onError(error)
    }
}

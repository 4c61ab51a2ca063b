/*
 * Loads one fullscreen creative: the data source answers with an AdResponse (the auction's, or one
 * built from a mock:// tag or a creative URL), the highest-priority ad is parsed into a Creative, its
 * video's first rendition is pre-cached, and the result is a LoadedAd with the adapter of its network. No ads
 * gives AdLoadResult.Empty; a parse or media failure gives AdLoadResult.Failure.
 */
package unnamed

import android.content.Context
import com.google.gson.JsonParser
import kotlinx.coroutines.CancellationException
import io.meltavan.sdk.models.MeltaVanError
import okhttp3.OkHttpClient
import okhttp3.Request

internal interface AdDataSource {
    suspend fun load(request: AdPayload): AdLoadResult
}

/** A creative document from a mock:// tag (MockCreativeCatalog) or fetched from a URL. */
internal class UrlDataSource(private val url: String, private val httpClient: OkHttpClient?) : AdDataSource {
    override suspend fun load(request: AdPayload): AdLoadResult = try {
        val json = if (url.startsWith("mock://")) {
            MockCreativeCatalog.getCreativeJson(url)
        } else {
            (httpClient ?: OkHttpClient()).newCall(Request.Builder().url(url).build()).execute().use { it.body!!.string() }
        }
        val ad = NetworkAdResponse(network = "vlcBidder", adPayload = JsonParser.parseString(json).asJsonObject)
        AdLoadResult.Success(AdResponse(ads = listOf(ad)))
    } catch (e: Exception) {
        AdLoadResult.Failure(MeltaVanError(2007, "Creative '$url' not available: ${e.message}"))
    }
}

/** The auction through the started SDK's AdApiClient (or the given one). */
internal class EmptyDataSource(private val apiClient: AdApiClient?) : AdDataSource {
    override suspend fun load(request: AdPayload): AdLoadResult {
        val api = apiClient ?: SdkState.apiClient ?: return AdLoadResult.Failure(MeltaVanError(2004, "Bidder service not available."))
        return api.requestAuction(request)
    }
}

internal class AdLoader(
    private val source: AdDataSource,
    private val adapterFactory: (String) -> EventSink = ::AdNetworkAdapter,
) {
    class LoadedAd internal constructor(internal val adapter: EventSink, val creative: Creative, val requestId: String?)

    suspend fun load(context: Context, request: AdPayload): AdLoadResult {
        val result = source.load(request)
        if (result !is AdLoadResult.Success) return result
        val response = result.value as AdResponse
        val ad = response.ads.orEmpty().minByOrNull { it.priority ?: Int.MAX_VALUE } ?: return AdLoadResult.Empty
        val creative = when (val parsed = CreativeParser.parse(ad.adPayload)) {
            is ParseResult.Success -> parsed.value
            is ParseResult.Failure -> return AdLoadResult.Failure(parsed.error)
        }
        // The video's first rendition is cached before the ad counts as loaded, so it plays offline.
        val media = (creative as? Creative.VideoCreative)?.mediaFiles?.firstOrNull()?.url
        if (media != null) {
            try {
                UrlBundleFetcher(PlayerDownloader(context), media).fetch()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                return AdLoadResult.Failure(MeltaVanError(2006, "Media download failed: ${e.message}"))
            }
        }
        return AdLoadResult.Success(LoadedAd(adapterFactory(ad.network), creative, response.requestId))
    }
}
